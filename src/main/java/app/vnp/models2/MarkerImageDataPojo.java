/*
 * Carries one marker image's identifiers and paths. An instance is built empty, from four given
 * values, or by copying a MarkerImageDataRealmModel, and is then read and changed through getters
 * and setters.
 */
package app.vnp.models2;

import app.vnp.realmModels.MarkerImageDataRealmModel;

public class MarkerImageDataPojo {

    private String imageName;
    private String filePath;
    private String markerId;
    private String id;
    private String uploadPath;

    public MarkerImageDataPojo(){}

    /**
     * Arguments come as id, imageName, filePath, markerId, which is not the field order.
     * uploadPath is not set here and stays null until setUploadPath is called.
     */
    public MarkerImageDataPojo(String id, String imageName,String filePath, String markerId) {
        setId(id);
        setFilePath(filePath);
        setImageName(imageName);
        setMarkerId(markerId);
    }

    /**
     * Copies all five values through the model's getters, uploadPath included. A null model throws
     * NullPointerException, and setters called on this object afterwards change only this object.
     */
    public MarkerImageDataPojo(MarkerImageDataRealmModel markerImageDataRealmModel){
        setId(markerImageDataRealmModel.getId());
        setImageName(markerImageDataRealmModel.getImageName());
        setFilePath(markerImageDataRealmModel.getFilePath());
        setMarkerId(markerImageDataRealmModel.getMarkerId());
        setUploadPath(markerImageDataRealmModel.getUploadPath());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMarkerId() {
        return markerId;
    }

    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }
}
