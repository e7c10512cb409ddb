/*
 * Supplies two fixed file-type strings, "mcaddon" and an empty one.
 */
package fentenex.mods.mbuild;

public class BuildVariantPro {

    public static String getFileType1() {
        return "mcaddon";
    }

    public static String getFileType2() {
        return "";
    }
}
