/*
 * Read-only holder for one notification's texts, image names, sound, colours and vibrate/float
 * flags. The fields have no setters, so a reflective deserializer such as Gson fills them.
 */
package com.drarania.unity.push.localpush;

import com.google.gson.annotations.SerializedName;

public class LocalContentModel {

    /**
     * A key absent from the JSON leaves its string field null and its boolean false.
     */
    private String title, content, largeIcon, contentImage, sound, bgColor, btnBgColor, btnContent, bgImage;
    private boolean vibrate;
    /**
     * float is a Java keyword, so the JSON key float is bound to the field floating, which isFloat
     * returns.
     */
    @SerializedName("float")
    private boolean floating;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    public String getContentImage() {
        return contentImage;
    }

    public String getSound() {
        return sound;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBtnBgColor() {
        return btnBgColor;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public String getBgImage() {
        return bgImage;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public boolean isFloat() {
        return floating;
    }
}
