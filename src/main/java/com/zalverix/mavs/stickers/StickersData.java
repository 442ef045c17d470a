/*
 * Supplies the fixed sticker catalogue: fourteen Sticker entries. Each pairs a GIF URL, built from
 * one base URL, with the same name, keywords and description. StickerIndexingUtil walks the array
 * by index, so an entry's position becomes the number in its index URL, and entry 0 also supplies
 * the pack image.
 */
package com.zalverix.mavs.stickers;

public class StickersData {

    /**
     * Every image URL below is this prefix plus a file name. It must stay declared above them:
     * static fields initialise in textual order, and the compiler rejects such a forward reference
     * by simple name. Reassigning it later would not change the URLs, because they are
     * concatenated once during class initialisation.
     */
    private static String stickersBaseURL = "https://media.example/stickers/";
    /**
     * For example, luka_1 is the base URL followed by "Luka01_x500.gif".
     */
    private static String luka_1 = stickersBaseURL + "Luka01_x500.gif";
    private static String luka_2 = stickersBaseURL + "Luka02_x500.gif";
    private static String luka_3 = stickersBaseURL + "Luka03_x500.gif";
    private static String luka_4 = stickersBaseURL + "Luka04_x500.gif";
    private static String luka_5 = stickersBaseURL + "Luka05_x500.gif";
    /**
     * File names follow no single size pattern ("_x1024" here, "_1024x" in the next line). Each
     * must match the hosted file exactly, since it is used as is.
     */
    private static String melli_1 = stickersBaseURL + "Melli_01_x1024.gif";
    private static String melli_2 = stickersBaseURL + "Melli_02_1024x.gif";
    private static String redick_1 = stickersBaseURL + "Redick_02_1024x.gif";
    /**
     * These five THJ names differ only in their two-digit number.
     */
    private static String thj_1 = stickersBaseURL + "THJ_gifs_01_x500.gif";
    private static String thj_2 = stickersBaseURL + "THJ_gifs_02_x500.gif";
    private static String thj_3 = stickersBaseURL + "THJ_gifs_03_x500.gif";
    private static String thj_4 = stickersBaseURL + "THJ_gifs_04_x500.gif";
    private static String thj_5 = stickersBaseURL + "THJ_gifs_05_x500.gif";
    private static String wcs_1 = stickersBaseURL + "WCS_02_1024x.gif";

    public static Sticker[] stickers = {
         new Sticker(
                "Hometown",
                -1,
                luka_1,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1,
                luka_2,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1,
                luka_3,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1, 
                luka_4,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1,
                luka_5,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1,
                melli_1,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1,
                melli_2,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1,
                redick_1,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1,
                thj_1,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1,
                thj_2,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1,
                thj_3,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1,
                thj_4,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1,
                thj_5,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
        new Sticker(
                "Hometown",
                -1,
                wcs_1,
                new String[]{"Hometown", "Hometown App", "Hometown Sticker"},
                "Hometown Stickers"
        ),
    };
}
