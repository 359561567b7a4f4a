package com.fsn.nykaa.help_center.models.data;

/**
 * One file uploaded to a support ticket: its id, file name, content URL and mapped content URL.
 */
public class Attachment {
  private String imageId;
  private String fileName;
  private String contentImageUrl;
  private String mappedContentImageUrl;

  public String getImageId() {
    return imageId;
  }

  public void setImageId(String imageId) {
    this.imageId = imageId;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getContentImageUrl() {
    return contentImageUrl;
  }

  public void setContentImageUrl(String contentImageUrl) {
    this.contentImageUrl = contentImageUrl;
  }

  public String getMappedContentImageUrl() {
    return mappedContentImageUrl;
  }

  public void setMappedContentImageUrl(String mappedContentImageUrl) {
    this.mappedContentImageUrl = mappedContentImageUrl;
  }
}
