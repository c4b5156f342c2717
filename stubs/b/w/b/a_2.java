/* Small stand-in for the runtime-permission library's (obfuscated) Permission result (not served here), as MainActivity reads it. */
package b.w.b;

public class a_2 {
    /** The permission's name. */
    public final String a;
    /** Granted. */
    public final boolean b;
    /** Should show the rationale. */
    public final boolean c;

    public a_2(String a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
