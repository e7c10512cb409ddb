/*
 * Holds one entry of a guide page: an image that may be null, body text, and five button slots,
 * each an int id paired with a label string. MainFragment builds these entries and hands lists of
 * them to PageAdapter. The id is the value the fragment's click handler switches on, and unused
 * slots carry id 0 with an empty label.
 */
package fentenex.mods.mpemods;

import android.graphics.drawable.Drawable;

public class PageEntity {
    /**
     * Null for entries that show no image, as with the second entry on page 4.
     */
    private Drawable drawable;
    private String text;

    /**
     * Values 1 to 7 match cases in MainFragment's click handler; 0 matches none of them.
     */
    private int button_id;
    private String button;

    private int button2_id;
    private String button2;

    private int button3_id;
    private String button3;

    private int button4_id;
    private String button4;

    private int button5_id;
    private String button5;


    /**
     * Arguments come in id-and-label pairs for slots 1 to 5, in that order, after the image and
     * text; none of them is checked.
     */
    public PageEntity(Drawable drawable, String text,
                      int button_id, String button, int button2_id,
                      String button2, int button3_id, String button3,
                      int button4_id, String button4, int button5_id, String button5) {
        this.drawable = drawable;
        this.text = text;
        this.button_id = button_id;
        this.button = button;
        this.button2_id = button2_id;
        this.button2 = button2;
        this.button3_id = button3_id;
        this.button3 = button3;
        this.button4_id = button4_id;
        this.button4 = button4;
        this.button5_id = button5_id;
        this.button5 = button5;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getButton_id() {
        return button_id;
    }

    public void setButton_id(int button_id) {
        this.button_id = button_id;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public int getButton2_id() {
        return button2_id;
    }

    public void setButton2_id(int button2_id) {
        this.button2_id = button2_id;
    }

    public String getButton2() {
        return button2;
    }

    public void setButton2(String button2) {
        this.button2 = button2;
    }

    public int getButton3_id() {
        return button3_id;
    }

    public void setButton3_id(int button3_id) {
        this.button3_id = button3_id;
    }

    public String getButton3() {
        return button3;
    }

    public void setButton3(String button3) {
        this.button3 = button3;
    }

    public int getButton4_id() {
        return button4_id;
    }

    public void setButton4_id(int button4_id) {
        this.button4_id = button4_id;
    }

    public String getButton4() {
        return button4;
    }

    public void setButton4(String button4) {
        this.button4 = button4;
    }

    public int getButton5_id() {
        return button5_id;
    }

    public void setButton5_id(int button5_id) {
        this.button5_id = button5_id;
    }

    public String getButton5() {
        return button5;
    }

    public void setButton5(String button5) {
        this.button5 = button5;
    }
}
