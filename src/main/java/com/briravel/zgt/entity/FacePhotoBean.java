/*
 * Mirrors a JSON object whose facial_picture_front member holds one FEATURE_FACE string. The inner
 * object is modelled by the nested static class.
 */
package com.briravel.zgt.entity;

import com.google.gson.annotations.SerializedName;

public class FacePhotoBean {

    /**
     * facial_picture_front : {"FEATURE_FACE":"BASE64-ENCODE(/)"}
     */

    private FacialPictureFrontDTO facial_picture_front;

    /**
     * Returns null until a front-picture object is set, so check it before calling
     * getFEATURE_FACE() on the result.
     */
    public FacialPictureFrontDTO getFacial_picture_front() {
        return facial_picture_front;
    }

    public void setFacial_picture_front(FacialPictureFrontDTO facial_picture_front) {
        this.facial_picture_front = facial_picture_front;
    }

    public static class FacialPictureFrontDTO {
        /**
         * FEATURE_FACE : BASE64-ENCODE(/)
         */
        @SerializedName("FEATURE_FACE")
        private String fEATURE_FACE;

        public String getFEATURE_FACE() {
            return fEATURE_FACE;
        }

        public void setFEATURE_FACE(String fEATURE_FACE) {
            this.fEATURE_FACE = fEATURE_FACE;
        }
    }
}
