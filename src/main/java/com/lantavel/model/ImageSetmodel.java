package com.lantavel.model;

/**
 * One grid entry: an image (a drawable id, or an index where a page lists assets) and whether it
 * is the current choice.
 */
public class ImageSetmodel {
    private int image;
    private boolean select;

    public ImageSetmodel(int image, boolean select) {
        this.image = image;
        this.select = select;
    }

    public int getImage() {
        return image;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
