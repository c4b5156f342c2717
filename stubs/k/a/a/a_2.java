/* Small stand-in for the badge library's (obfuscated) Badge interface (not served here), as MineFragment calls it. */
package k.a.a;

public interface a_2 {
    /** Draws a shadow under the badge or not. */
    a_2 q(boolean shadow);

    /** Sets the number; above zero shows the badge, otherwise hides it. */
    a_2 l(int number);

    /** Places the badge over its target by android.view.Gravity. */
    a_2 f(int gravity);

    /** Hides the badge (animate is not used here). */
    void o(boolean animate);
}
