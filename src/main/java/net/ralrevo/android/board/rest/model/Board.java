/*
 * Data holder for one board: links, group and parent ids, counts, a manufacturer, and open,
 * subscribed, unread, writable and ad flags. validate requires an id and a name, non-negative
 * board and thread counts, and a valid manufacturer when one is set.
 */
package net.ralrevo.android.board.rest.model;

import validation.Validatable;

public class Board implements Validatable {

    private String _canonicalUrl;
    private String _faqUrl;
    private String _groupName;
    private String _iconUrl;
    private String _id;
    private boolean _isOpen;
    private boolean _isSubscribed;
    private boolean _isUnread;
    private boolean _isWritable;
    private Manufacturer _manufacturer;
    private String _name;
    /**
     * The primitive counters default to 0 when never set, which passes validate.
     */
    private int _numberOfBoards;
    private int _numberOfThreads;
    private String _parentId;
    /**
     * Starts true, so ads stay on unless setShowAds(false) is called; the other flags start false.
     */
    private boolean _showAds = true;

    public String getCanonicalUrl() {
        return _canonicalUrl;
    }

    public String getFaqUrl() {
        return _faqUrl;
    }

    public String getGroupName() {
        return _groupName;
    }

    public String getIconUrl() {
        return _iconUrl;
    }

    public String getId() {
        return _id;
    }

    public Manufacturer getManufacturer() {
        return _manufacturer;
    }

    public String getName() {
        return _name;
    }

    public int getNumberOfBoards() {
        return _numberOfBoards;
    }

    public int getNumberOfThreads() {
        return _numberOfThreads;
    }

    public String getParentId() {
        return _parentId;
    }

    public boolean isOpen() {
        return _isOpen;
    }

    public boolean isShowAds() {
        return _showAds;
    }

    public boolean isSubscribed() {
        return _isSubscribed;
    }

    public boolean isUnread() {
        return _isUnread;
    }

    public boolean isWritable() {
        return _isWritable;
    }

    public void setCanonicalUrl(String canonicalUrl) {
        _canonicalUrl = canonicalUrl;
    }

    public void setFaqUrl(String faqUrl) {
        _faqUrl = faqUrl;
    }

    public void setGroupName(String groupName) {
        _groupName = groupName;
    }

    public void setIconUrl(String iconUrl) {
        _iconUrl = iconUrl;
    }

    public void setId(String id) {
        _id = id;
    }

    public void setIsOpen(boolean isOpen) {
        this._isOpen = isOpen;
    }

    /**
     * Spelled setIsWriteable, but it writes the _isWritable flag that isWritable returns.
     */
    public void setIsWriteable(boolean isWriteable) {
        this._isWritable = isWriteable;
    }

    public void setManufacturer(Manufacturer manufacturer) {
        this._manufacturer = manufacturer;
    }

    public void setName(String name) {
        this._name = name;
    }

    public void setNumberOfBoards(int numberOfBoards) {
        this._numberOfBoards = numberOfBoards;
    }

    public void setNumberOfThreads(int numberOfThreads) {
        this._numberOfThreads = numberOfThreads;
    }

    public void setParentId(String parentId) {
        this._parentId = parentId;
    }

    public void setShowAds(boolean showAds) {
        this._showAds = showAds;
    }

    public void setSubscribed(boolean isSubscribed) {
        this._isSubscribed = isSubscribed;
    }

    public void setUnread(boolean isUnread) {
        this._isUnread = isUnread;
    }

    @Override
    public void validate() throws ValidationException {
        // Example: a board with an id and a name but _numberOfThreads of -1 throws here; counts of
        // 0 pass.
        if (_id == null || _name == null || _numberOfBoards < 0 || _numberOfThreads < 0) {
            throw new ValidationException();
        }
        // A missing manufacturer is allowed; a present one must pass its own validate, and its
        // ValidationException propagates through this call.
        if (_manufacturer != null) {
            _manufacturer.validate();
        }
    }
}
