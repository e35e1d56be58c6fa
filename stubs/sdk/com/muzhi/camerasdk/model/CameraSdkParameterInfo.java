/*
 * Stand-in for the camera SDK's picker settings (the SDK is not served): what the app asks of the
 * picker, and the paths of the images it picked.
 */
package com.muzhi.camerasdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CameraSdkParameterInfo implements Serializable {

    private boolean filter_image;
    private boolean show_camera;
    private boolean single_mode;
    private boolean croper_image;
    private ArrayList<String> image_list = new ArrayList<>();

    public void setFilter_image(boolean filter_image) {
        this.filter_image = filter_image;
    }

    public void setShow_camera(boolean show_camera) {
        this.show_camera = show_camera;
    }

    public void setSingle_mode(boolean single_mode) {
        this.single_mode = single_mode;
    }

    public void setCroper_image(boolean croper_image) {
        this.croper_image = croper_image;
    }

    public ArrayList<String> getImage_list() {
        return image_list;
    }
}
