/*
 * Limits and defaults for creating a thread: min and max title and post lengths, max file size and
 * picture count, mention candidates, suggested brand and vehicles, and permission flags. No method
 * checks these values, so a minimum above its maximum, or an unset limit of 0, is passed through
 * unchanged.
 */
package net.ralrevo.android.board.rest.model;

import java.util.List;
import java.util.Set;

public class CreateThreadTemplate {

    private boolean _allowVehicleAssociation;
    private boolean _defaultThreadSubscriptionSetting;
    /**
     * Stored as a long, while the other limits here are int.
     */
    private long _maxFileSize;
    private int _maxPictureUploadCount;
    private int _maxPostLength;
    private int _maxTitleLength;
    /**
     * Stored and returned as the same Set reference with no copy, so a caller that changes the
     * returned set changes this template.
     */
    private Set<String> _mentionCandidates;
    private int _minPostLength;
    private int _minTitleLength;
    private boolean _isAllowedToPostAsModerator;
    private VehicleFZDBEntry _suggestedBrand;
    private List<Vehicle> _suggestedVehicles;

    /**
     * Uses a get prefix rather than is, unlike the other boolean getters here.
     */
    public boolean getDefaultThreadSubscriptionSetting() {
        return _defaultThreadSubscriptionSetting;
    }

    public long getMaxFileSize() {
        return _maxFileSize;
    }

    public int getMaxPictureUploadCount() {
        return _maxPictureUploadCount;
    }

    public int getMaxPostLength() {
        return _maxPostLength;
    }

    public int getMaxTitleLength() {
        return _maxTitleLength;
    }

    public Set<String> getMentionCandidates() {
        return _mentionCandidates;
    }

    public int getMinPostLength() {
        return _minPostLength;
    }

    public int getMinTitleLength() {
        return _minTitleLength;
    }

    public VehicleFZDBEntry getSuggestedBrand() {
        return _suggestedBrand;
    }

    public List<Vehicle> getSuggestedVehicles() {
        return _suggestedVehicles;
    }

    public boolean isAllowVehicleAssociation() {
        return _allowVehicleAssociation;
    }

    public boolean isAllowedToPostAsModerator() {
        return _isAllowedToPostAsModerator;
    }

    public void setAllowVehicleAssociation(boolean allowVehicleAssociation) {
        _allowVehicleAssociation = allowVehicleAssociation;
    }

    public void setDefaultThreadSubscriptionSetting(boolean defaultThreadSubscriptionSetting) {
        _defaultThreadSubscriptionSetting = defaultThreadSubscriptionSetting;
    }

    /**
     * Named with Is, but it sets the flag read by isAllowedToPostAsModerator.
     */
    public void setIsAllowedToPostAsModerator(boolean allowedToPostAsModerator) {
        _isAllowedToPostAsModerator = allowedToPostAsModerator;
    }

    public void setMaxFileSize(long maxFileSize) {
        _maxFileSize = maxFileSize;
    }

    public void setMaxPictureUploadCount(int maxPictureUploadCount) {
        _maxPictureUploadCount = maxPictureUploadCount;
    }

    public void setMaxPostLength(int maxPostLength) {
        _maxPostLength = maxPostLength;
    }

    public void setMaxTitleLength(int maxTitleLength) {
        _maxTitleLength = maxTitleLength;
    }

    public void setMentionCandidates(Set<String> mentionCandidates) {
        _mentionCandidates = mentionCandidates;
    }

    public void setMinPostLength(int minPostLength) {
        _minPostLength = minPostLength;
    }

    public void setMinTitleLength(int minTitleLength) {
        _minTitleLength = minTitleLength;
    }

    public void setSuggestedBrand(VehicleFZDBEntry suggestedBrand) {
        _suggestedBrand = suggestedBrand;
    }

    /**
     * The list is kept by reference, like the mention set, and null is stored as is.
     */
    public void setSuggestedVehicles(List<Vehicle> suggestedVehicles) {
        _suggestedVehicles = suggestedVehicles;
    }
}
