/*
 * Declares a single back-press callback that returns a boolean to its caller.
 */
package fentenex.mods.mpemods;

public interface IOnBackPressed {

    boolean onBackPressed();
}
