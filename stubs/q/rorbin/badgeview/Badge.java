/* Small stand-in for the badge library's Badge interface (not served here), as MineFragment calls it. */
package q.rorbin.badgeview;

public interface Badge {
    /** Draws a shadow under the badge or not. */
    Badge setShowShadow(boolean showShadow);

    /** Sets the number; above zero shows the badge, otherwise hides it. */
    Badge setBadgeNumber(int number);

    /** Places the badge over its target by android.view.Gravity. */
    Badge setBadgeGravity(int gravity);

    /** Hides the badge (animate is not used here). */
    void hide(boolean animate);
}
