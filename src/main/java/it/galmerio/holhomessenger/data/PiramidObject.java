/*
 * Enumerates the five selectable pyramid models, each with a model file name, description string
 * and icon resources, and two scale values where bigSize always exceeds size.
 */
package it.galmerio.holhomessenger.data;

import it.galmerio.holhomessenger.R;

public enum PiramidObject {
    SPHERE("local_sphere", R.string.sphere_obj, R.drawable.mondo_ico, 0.35f, 0.8f), HEART("heart_obj",R.string.heart_obj, R.drawable.heart_ico,0.09f, 0.2f), CTREE("ctree_obj", R.string.ctree_obj, R.drawable.ctree_ico, 0.13f, 0.4f),
    PORFUME5("porfume5_obj", R.string.porfume5_obj, R.drawable.porfume_ico, 0.13f, 0.4f), GIFTBOX("giftbox_obj", R.string.giftbox_obj, R.drawable.giftbox_ico, 0.25f, 0.6f);

    private String fileName;
    private int descriptionId;
    int iconId;
    float size;
    private float bigSize;


    private PiramidObject(String fileName, int descriptionId, int iconId, float size, float bigSize) {
        this.fileName = fileName;
        this.descriptionId = descriptionId;
        this.iconId = iconId;
        this.size = size;
        this.bigSize = bigSize;
    }

    /**
     * Linear search by file name, not enum name: fromName("heart_obj") yields HEART, an unknown
     * name yields null, and a null fName throws. Being an instance method, it has to be called on
     * some constant.
     */
    public PiramidObject fromName(String fName) {
        for (PiramidObject p : PiramidObject.values()) {
            if(fName.equals(p.getFileName())) {
                return p;
            }
        }
        return null;
    }

    public String getFileName() {
        return fileName;
    }

    public int getIconId() {
        return iconId;
    }

    public float getSize() {
        return size;
    }

    public float getBigSize() {
        return bigSize;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

}
