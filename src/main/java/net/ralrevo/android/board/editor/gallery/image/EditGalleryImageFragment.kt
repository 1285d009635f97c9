/*
 * Shows and edits one gallery image for its host activity, which must implement
 * EditGalleryImageHost to supply the item and the dependency component. The item comes from the
 * host on attach, and is replaced by the saved item when state is restored. The view holder built
 * in onCreateView reports title edits and annotate clicks back here. Each change is put into
 * resultIntent and set as the activity's RESULT_OK result. Annotating launches
 * ImageAnnotationActivity; the file it returns is copied into the cache by a scheduled task, and
 * updateImageUri swaps a new URI into the item and rebinds the view.
 */
package net.ralrevo.android.board.editor.gallery.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import b6.BaseActivity2
import b6.ExceptionLogger
import com.squareup.picasso.Picasso
import dialog.DialogController
import fileutil.FileHelper
import gallery.EditorGalleryItem
import galleryimage.DialogPresenterFactory
import galleryimage.EditGalleryImageHost
import galleryimage.EditGalleryImageViewPresenter
import galleryimage.RemoveImageDialog
import galleryimage.ThreadAdapter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ja.Logger
import net.ralrevo.android.board.BoardApplication
import net.ralrevo.android.board.R
import net.ralrevo.android.board.editor.gallery.annotation.ImageAnnotationActivity
import rx.RxTask
import tasks.RxTaskBackend

/**
 * Fragment responsible for listing out the details of the currently selected image for editing
 * by the user.
 */
class EditGalleryImageFragment : Fragment(), EditGalleryImageViewHolder.Callbacks, RemoveImageDialog.Listener {
    /**
     * These are expected to be filled by the inject call in onAttach; they stay unassigned when
     * the context is not an EditGalleryImageHost.
     */
    lateinit var picasso: Picasso
    lateinit var rxTaskBackend: RxTaskBackend
    lateinit var imageRepository: ExceptionLogger

    /**
     * Responsible for capturing information about changes made to the [editorGalleryItem] and
     * providing them to the host activity via an intent.
     */
    private val resultIntent = Intent()

    /**
     * Created lazily by copyImageToCache and then reused for every later cache file name.
     */
    private var simpleDateFormat: SimpleDateFormat? = null

    init {
        // retainInstance keeps this instance, together with its item, presenter and date format,
        // across configuration changes.
        retainInstance = true
        setHasOptionsMenu(true)
    }

    private var editGalleryImageFileManager: ThreadAdapter? = null
    private var editGalleryImageViewHolder: EditGalleryImageViewHolder? = null
    private var editGalleryImageViewPresenter: EditGalleryImageViewPresenter? = null

    private var editorGalleryItem: EditorGalleryItem? = null
    /**
     * The presenter is built on first use with the injected picasso, so this must not be called
     * before onAttach has injected it.
     */
    fun getViewPresenter(): EditGalleryImageViewPresenter {
        if (editGalleryImageViewPresenter  == null) {
            editGalleryImageViewPresenter = EditGalleryImageViewPresenter(picasso)
        }
        return editGalleryImageViewPresenter!!
    }

    /**
     * Sets a result on the parent [BaseActivity2] providing it information about
     * the [editorGalleryItem] that the EditImageFragment has make changes to.
     */
    fun setActivityResult() {
        // Falls back to the host's item when none was set; the cast requires the activity to
        // implement EditGalleryImageHost.
        if (editorGalleryItem == null) {
            editorGalleryItem = (requireActivity() as EditGalleryImageHost).getGalleryItem()
        }
        val item = editorGalleryItem!!

        // isAdded() allows the setResult to stop from getting called.
        if (isAdded) {
            // Each call overwrites these two extras with the current item. Any other extra already
            // in resultIntent, such as the removal flag, stays in the result.
            resultIntent.putExtra("result.imageId", item.getImageId())
            resultIntent.putExtra("result.galleryItem", item)
            requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK reply with data for request code 52, the code used by
        // onAnnotateClicked, is handled; every other result is ignored.
        if (requestCode != 52 || resultCode != Activity.RESULT_OK || data == null) return

        val imageFileUri = data.data
        // A detached fragment has no context, so the returned image is dropped.
        val context = context ?: return
        if (imageFileUri != null) {
            // The copy runs when the scheduled task executes, and its outcome, the cache URI or
            // the thrown IOException, is delivered to the DialogPresenterFactory subscriber.
            rxTaskBackend.schedule(
                RxTask.fromCallable { copyImageToCache(imageFileUri, this, context) })
                    .subscribe(DialogPresenterFactory(this))
        }

    }

    override fun onDestroyView() {
        // The retained fragment keeps the holder reference after this, and onCreateView replaces
        // it with a new holder when the view is rebuilt.
        editGalleryImageViewHolder?.unbind()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        // Returns true for the remove action so the event is consumed; any other item is left to
        // the superclass.
        if (item.itemId == R.id.editor_gallery_edit_image_remove_action) {
            // This fragment is passed as the dialog's RemoveImageDialog.Listener, and it
            // implements onRemoveImage below.
            val removeImageDialog = RemoveImageDialog(this)
            DialogController.Builder(removeImageDialog)
                    .show(this)
            handled = true
        }

        return handled || super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (editorGalleryItem == null) {
            editorGalleryItem = (requireActivity() as EditGalleryImageHost).getGalleryItem()
        }
        val item = editorGalleryItem!!
        // Binding is skipped if no holder exists; the !! above throws if the host still supplied
        // no item.
        editGalleryImageViewHolder?.let { getViewPresenter().bind(it, item) }
    }

    override fun onRemoveImage() {
        // The flag is added before setActivityResult, so the result set on the activity already
        // carries it; finishing then hands that result back to the caller.
        resultIntent.putExtra("result.removeImage", true)
        setActivityResult()
        if (isAdded) {
            requireActivity().finish()
        }
    }

    override fun onAnnotateClicked() {
        val activity = activity as BaseActivity2?
        if (activity != null && !activity.isFinishing && editorGalleryItem != null) {
            // A new EditorGalleryItem built from the current one is sent, and request code 52 ties
            // the reply to onActivityResult.
            val intent = Intent(activity, ImageAnnotationActivity::class.java)
            intent.putExtra("extras.EditorGalleryItem", EditorGalleryItem(editorGalleryItem!!))
            intent.putExtra("menuParentClass", activity.getMenuParentClass())
            startActivityForResult(intent, 52)
        }
    }

    override fun onTitleChanged(title: String) {
        // With no item yet, the title is dropped and setActivityResult loads the host's item
        // without it.
        if (editorGalleryItem != null) {
            editorGalleryItem!!.setTitle(title)
        }
        setActivityResult()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection and the initial item both depend on the host interface.
        if (context is EditGalleryImageHost) {
            BoardApplication.createFragmentComponent(
                    context.getActivityComponent(), this).inject(this)
            // onAttach runs before onCreate, so a saved item restored there replaces this one. A
            // retained instance that already holds an item keeps it on reattach.
            if (editorGalleryItem == null) {
                editorGalleryItem = context.getGalleryItem()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Overrides the item taken from the host in onAttach; the cast throws if the bundle
            // holds no item under this key.
            editorGalleryItem = savedInstanceState.getSerializable(STATE_EDIT_GALLERY_ITEM)
                    as EditorGalleryItem
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.editor_gallery, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.editor_gallery_edit_image_fragment,
                container, false)
        // The holder gets this fragment as its Callbacks, so title changes and annotate clicks
        // come back here; it is bound to the item in onViewCreated.
        editGalleryImageViewHolder = EditGalleryImageViewHolder(view, this)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written for a null item.
        editorGalleryItem?.let {
            outState.putSerializable(STATE_EDIT_GALLERY_ITEM, it)
        }
    }

    companion object {
        private const val STATE_EDIT_GALLERY_ITEM = "state.editGalleryItem"

        const val NO_FLAGS = 0

        /**
         * Copies the file at the URI's path into cacheDir/annotatedImages under a timestamped
         * name, checks the copy's length, carries over the modified time, deletes the source and
         * returns a file URI for the copy. The name has the form IMG_ plus the current time in
         * yyyy-MM-dd_HH-mm-ss plus .jpeg. It also creates the fragment's ThreadAdapter if it has
         * none.
         */
        @Throws(IOException::class)
        fun copyImageToCache(
            imageFileUri: Uri,
            editGalleryImageFragments: EditGalleryImageFragment,
            context: Context
        ): Uri {
            val file = File(imageFileUri.path)

            val fileName = StringBuilder()
                    .append("IMG_")
                    .append(with(editGalleryImageFragments) {
                        // The format is made once and kept on the fragment; Locale.US keeps the
                        // digits and separators fixed whatever the device locale.
                        simpleDateFormat ?: run {
                            simpleDateFormat =
                                    SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US)
                            simpleDateFormat
                        }
                    }!!.format(Date()))
                    .append(".jpeg")
                    .toString()

            with(editGalleryImageFragments) {
                if (editGalleryImageFileManager == null) {
                    editGalleryImageFileManager = ThreadAdapter()
                }
            }
            val destinationDirectoryPath = context.cacheDir.toString() + "/annotatedImages/"
            val destinationDirectory = File(destinationDirectoryPath)
            // mkdir creates only the last directory level, which is enough because Android creates
            // cacheDir itself.
            if (!destinationDirectory.exists() && !destinationDirectory.mkdir()) {
                throw IOException("Failed to create directory for annotated images.")
            }
            val destinationFile = File(destinationDirectory, fileName)

            // Attempt to copy the physical file to the directory cache.
            if (!file.exists()) {
                throw FileNotFoundException("Source '" + file + "' does not exist")
            }
            if (file.isDirectory) {
                throw IOException("Source '" + file + "' exists but is a directory")
            }
            // Copying a file onto itself is refused before the output is opened, because opening a
            // FileOutputStream truncates the file.
            if (file.canonicalPath == destinationFile.canonicalPath) {
                throw IOException("Source '" + file + "' and destination '" + destinationFile + "' are the same")
            }
            val parentFile = destinationFile.parentFile
            // mkdirs returns false when the directory already exists, so only a false result that
            // also fails isDirectory throws.
            if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory) {
                throw IOException("Destination '$parentFile' directory cannot be created")
            }
            if (destinationFile.exists() && !destinationFile.canWrite()) {
                throw IOException("Destination '" + destinationFile + "' exists but is read-only")
            }
            if (destinationFile.exists() && destinationFile.isDirectory) {
                throw IOException("Destination '" + destinationFile + "' exists but is a directory")
            }
            FileInputStream(file).use { fis ->
                val input = fis.channel
                FileOutputStream(destinationFile).use { fos ->
                    val output = fos.channel
                    val size = input.size()
                    var pos: Long = 0
                    // transferFrom may move fewer bytes than requested, so pos advances by the
                    // real count. For example, a 70 MiB file needs at least three passes of 30, 30
                    // and 10 MiB.
                    while (pos < size) {
                        val count = size - pos
                        // Transfer in chunks of at most 30 MiB.
                        val bytesCopied = output.transferFrom(input, pos, if (count > 31457280L) 31457280L else count)
                        // A zero-byte transfer ends the loop instead of repeating forever; any
                        // shortfall then fails the length check below.
                        if (bytesCopied == 0L) {
                            break // cannot read from the channel
                        }
                        pos += bytesCopied
                    }
                }
            }
            val srcLen = file.length()
            val dstLen = destinationFile.length()
            // Both streams are closed by use at this point, so the destination length reflects
            // everything written; equal lengths are the only proof of success.
            if (srcLen != dstLen) {
                throw IOException(
                        ("Failed to copy full contents from '"
                                + file
                                + "' to '"
                                + destinationFile
                                + "' Expected length: "
                                + srcLen
                                + " Actual: "
                                + dstLen))
            }
            destinationFile.setLastModified(file.lastModified())
            try {
                if (file.isDirectory) {
                    FileHelper.cleanDirectory(file)
                }
            } catch (e: Exception) {
            }
            // The source is deleted only after a verified copy. A false or throwing delete just
            // logs a warning, and the copy's URI is still returned.
            var fileDeleted = false
            try {
                fileDeleted = file.delete()
            } catch (e: Exception) {
            }
            if (!fileDeleted) {
                Logger.warn("Failed to remove temp file from image annotation activity")
            }
            return Uri.fromFile(destinationFile)
        }

        /**
         * Updates the URI of the EditorGalleryItem currently being modified by the user.
         */
        fun updateImageUri(fragment: EditGalleryImageFragment, imageUri: Uri) {
            // With no item on the fragment, nothing changes and the host is not told.
            if (fragment.editorGalleryItem != null) {
                with(fragment) {
                    // A new item is built from the old id and position with the new URI; the
                    // title stays.
                    editorGalleryItem = EditorGalleryItem(editorGalleryItem!!.getImageId(), imageUri,
                        editorGalleryItem!!.getPosition()).apply { setTitle(editorGalleryItem!!.getTitle()) }
                    // The view is rebound only while a holder exists. The host is notified either
                    // way, and requireActivity throws if the fragment is detached.
                    if (editGalleryImageViewHolder != null) {
                        getViewPresenter().bind(editGalleryImageViewHolder!!, editorGalleryItem!!)
                    }
                    (requireActivity() as EditGalleryImageHost).onGalleryItemChanged(
                        editorGalleryItem!!)
                }
            }
        }

    }
}
