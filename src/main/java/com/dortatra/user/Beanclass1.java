/*
 * Carries a single image String, which stays null until setImage stores one.
 */
package com.dortatra.user;

public class Beanclass1 {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String imageUrl) {
        this.image = imageUrl;
    }
}
