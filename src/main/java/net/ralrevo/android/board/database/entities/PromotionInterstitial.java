/*
 * ORMLite row describing a promotion with a brand, date, title, header text and bubble flag, two
 * image URLs and a target URL. It also holds an active flag and a display counter. The id is
 * supplied rather than generated. The brand, date, image URLs, title and url columns must not be
 * null, so their setters have to be called before storing.
 */
package net.ralrevo.android.board.database.entities;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.types.DateTimeType;

import org.joda.time.DateTime;

public class PromotionInterstitial {
    /**
     * Written through setActive but has no getter in this class.
     */
    @DatabaseField(columnName="active")
    private boolean _active;
    @DatabaseField(canBeNull=false, columnName="brand")
    private String _brand;
    /**
     * The Joda DateTime is persisted through DateTimeType and must be set before storing.
     */
    @DatabaseField(canBeNull=false, columnName="date", dataType=DataType.DATE_TIME, persisterClass=DateTimeType.class)
    private DateTime _date;
    /**
     * A Java int, so it starts at 0 until it is set or loaded.
     */
    @DatabaseField(columnName="displayCounter")
    private int _displayCounter;
    @DatabaseField(columnName="headerBubble")
    private boolean _headerBubble;
    /**
     * Nullable, unlike the title, so a promotion can be stored without header text.
     */
    @DatabaseField(columnName="headerTitle")
    private String _headerTitle;
    /**
     * Primary key that is not generated; setId must be called first, and equal ids map to one row.
     */
    @DatabaseField(columnName="id", id=true)
    private int _id;
    @DatabaseField(canBeNull=false, columnName="imageURL")
    private String _imageUrl;
    /**
     * Non-null just like imageURL, so both image URLs must be present.
     */
    @DatabaseField(canBeNull=false, columnName="smallImageURL")
    private String _smallImageUrl;
    @DatabaseField(canBeNull=false, columnName="title")
    private String _title;
    @DatabaseField(canBeNull=false, columnName="url")
    private String _url;

    public final String getBrand() {
        return this._brand;
    }

    public final int getDisplayCounter() {
        return this._displayCounter;
    }

    public final String getHeaderTitle() {
        return this._headerTitle;
    }

    public final int getId() {
        return this._id;
    }

    public final String getImageUrl() {
        return this._imageUrl;
    }

    public final String getSmallImageUrl() {
        return this._smallImageUrl;
    }

    public final String getTitle() {
        return this._title;
    }

    public final String getUrl() {
        return this._url;
    }

    public final boolean isHeaderBubble() {
        return this._headerBubble;
    }

    public final void setActive(boolean active) {
        this._active = active;
    }

    public final void setBrand(String brand) {
        this._brand = brand;
    }

    public final void setDate(DateTime date) {
        this._date = date;
    }

    public final void setDisplayCounter(int displayCounter) {
        this._displayCounter = displayCounter;
    }

    public final void setHeaderBubble(boolean headerBubble) {
        this._headerBubble = headerBubble;
    }

    public final void setHeaderTitle(String headerTitle) {
        this._headerTitle = headerTitle;
    }

    public final void setId(int id) {
        this._id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this._imageUrl = imageUrl;
    }

    public final void setSmallImageUrl(String smallImageUrl) {
        this._smallImageUrl = smallImageUrl;
    }

    public final void setTitle(String title) {
        this._title = title;
    }

    public final void setUrl(String url) {
        this._url = url;
    }
}
