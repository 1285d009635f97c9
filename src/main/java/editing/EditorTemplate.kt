package editing

import android.os.Parcel
import android.os.Parcelable
import e7.VehicleSelectionTemplate
import files.FileSizeVerificationHandler
import net.ralrevo.android.board.rest.model.CreateThreadTemplate
import net.ralrevo.android.board.rest.model.EditPostTemplate
import net.ralrevo.android.board.rest.model.PostTemplate
import net.ralrevo.android.board.rest.model.thread.EditThreadTemplate

/**
 * What the server allows in the editor: text and title lengths, images, file size, the names that
 * can be mentioned, the post options, and for a new thread its vehicle selection.
 */
class EditorTemplate private constructor(
    val minTextLength: Int,
    val maxTextLength: Int,
    val maxImages: Int,
    val maxFileSize: Long,
    val mentions: List<String>,
    val canPostAsModerator: Boolean,
    val canSubscribe: Boolean,
    val isSubscribed: Boolean,
    val minTitleLength: Int,
    val maxTitleLength: Int,
    val threadTemplate: VehicleSelectionTemplate?
) : Parcelable {

    /** A reply or quote. */
    constructor(template: PostTemplate) : this(
        template.minPostLength, template.maxPostLength, template.maxPictureUploadCount, template.maxFileSize,
        template.mentionCandidates.orEmpty().sorted(), template.isAllowedToPostAsModerator, false, false, 0, 0, null
    )

    /** A new thread: the title has limits too, and the thread's vehicles are chosen. */
    constructor(template: CreateThreadTemplate) : this(
        template.minPostLength, template.maxPostLength, template.maxPictureUploadCount, template.maxFileSize,
        template.mentionCandidates.orEmpty().sorted(), template.isAllowedToPostAsModerator, true,
        template.defaultThreadSubscriptionSetting, template.minTitleLength, template.maxTitleLength,
        VehicleSelectionTemplate(template)
    )

    /** An edited post. */
    constructor(template: EditPostTemplate) : this(
        template.minPostLength, template.maxPostLength, template.maxPictureUploadCount, template.maxFileSize,
        template.mentionCandidates.orEmpty().sorted(), template.isAllowedToPostAsModerator, false, false, 0, 0, null
    )

    /** A thread's moderation: its vehicles are chosen, its text is not edited here. */
    constructor(template: EditThreadTemplate) : this(
        0, 0, 0, 0L, emptyList(), false, false, false, 0, 0, VehicleSelectionTemplate(template)
    )

    /**
     * True only for a new thread and a thread's moderation, the two cases built with a vehicle
     * selection.
     */
    val hasThreadTemplate: Boolean
        get() = threadTemplate != null

    /** The files the server takes: any type up to maxFileSize. */
    val allowedFileTypes: FileSizeVerificationHandler.AllowedTypes
        get() = FileSizeVerificationHandler.AllowedTypes(maxFileSize)

    /**
     * The write order here must match the reads in CREATOR exactly, since a Parcel has no field
     * names. Booleans go as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(minTextLength)
        out.writeInt(maxTextLength)
        out.writeInt(maxImages)
        out.writeLong(maxFileSize)
        out.writeStringList(mentions)
        out.writeInt(if (canPostAsModerator) 1 else 0)
        out.writeInt(if (canSubscribe) 1 else 0)
        out.writeInt(if (isSubscribed) 1 else 0)
        out.writeInt(minTitleLength)
        out.writeInt(maxTitleLength)
        // Null for replies and edits; it is written as null and read back as null.
        out.writeParcelable(threadTemplate, flags)
    }

    /**
     * No file descriptors are written, so the flag is 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditorTemplate> {
            // Reads in write order: three ints, a long, the mention list, three flags, two ints,
            // then the thread template. The template's own class loader is passed because the
            // default one may not find app classes.
            override fun createFromParcel(source: Parcel): EditorTemplate = EditorTemplate(
                source.readInt(), source.readInt(), source.readInt(), source.readLong(),
                source.createStringArrayList().orEmpty(), source.readInt() != 0, source.readInt() != 0,
                source.readInt() != 0, source.readInt(), source.readInt(),
                source.readParcelable(VehicleSelectionTemplate::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<EditorTemplate?> = arrayOfNulls(size)
        }
    }
}
