/*
 * Holds one int image value with a getter and setter.
 */
package com.jalnelio.primefrs.models;

public class LocationInfoImagesModel {

    public int image;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

}
