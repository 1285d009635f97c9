/*
 * Data holder for a file attachment's id, file extension, MIME type, title and url, with a
 * validate check on the fields it requires.
 */
package net.ralrevo.android.board.rest.model;

import validation.Validatable;

public class Attachment implements Validatable {

    /**
     * A primitive int, so an attachment never given an id keeps 0, which validate accepts.
     */
    private int _attachmentId;
    private String _fileExtension;
    private String _mimeType;
    private String _title;
    private String _url;

    public int getAttachmentId() {
        return _attachmentId;
    }

    public String getFileExtension() {
        return _fileExtension;
    }

    public String getMimeType() {
        return _mimeType;
    }

    public String getTitle() {
        return _title;
    }

    public String getUrl() {
        return _url;
    }

    public void setAttachmentId(int attachmentId) {
        _attachmentId = attachmentId;
    }

    public void setFileExtension(String fileExtension) {
        _fileExtension = fileExtension;
    }

    public void setMimeType(String mimeType) {
        _mimeType = mimeType;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public void setUrl(String url) {
        _url = url;
    }

    @Override
    public void validate() throws ValidationException {
        // Rejects a negative id or a missing title or url; extension and MIME type are not
        // checked, so either may be null.
        if (_attachmentId < 0 || _title == null || _url == null) {
            throw new ValidationException();
        }
    }
}
