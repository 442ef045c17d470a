/*
 * Holds one sticker's data: a name, an image resource id, an image URL, search keywords and a
 * description. All are set in the constructor and read through getters, and StickerIndexingUtil
 * uses them to build index entries.
 */
package com.zalverix.mavs.stickers;

public class Sticker {

    private final String name;
    private final int imageResource;
    private final String imageUrl;
    private final String[] keywords;
    private String description;

    public Sticker(
            String name,
            int imageResource,
            String imageUrl,
            String[] keywords,
            String description) {
        this.name = name;
        this.imageResource = imageResource;
        this.imageUrl = imageUrl;
        this.keywords = keywords;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this
     * sticker's keywords.
     */
    public String[] getKeywords() {
        return keywords;
    }

}
