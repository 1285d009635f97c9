/*
 * Hosts the post editor: it holds the current template, gallery images, a single attachment and
 * pending text insertion, and pushes them into the views held by EditorViewHolder. State arrives
 * either from the saved Bundle in onCreate or from EditorLoadCallable, whose EditorLoadSubscriber
 * is expected to call back into setters such as setEditorTemplate, setEditorInsertion and
 * setAttachment. Those setters may run before the view exists, so bindTemplate, insertText and
 * updateAttachmentInfo are all called again from onCreateView. Image picking, file choosing, audio
 * recording and image editing leave and re-enter through onActivityResult, keyed by request codes
 * 51 and 54 and by the helpers' own codes. The host activity must implement
 * EditorFragmentCallbacks, because dependency injection and the image selector are set up only in
 * that case in onAttach.
 */
package net.ralrevo.android.board.editor

import android.app.Activity
import android.content.ActivityNotFoundException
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
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import attachments.Attachment
import attachments.AttachmentDialogCreator
import attachments.AttachmentFileCreator
import com.squareup.picasso.Picasso
import dialog.DialogController
import editing.EditorConstraintsHandler
import editing.EditorContent
import editing.EditorFragmentCallbacks
import editing.EditorInsertion
import editing.EditorLoadCallable
import editing.EditorLoadSubscriber
import editing.EditorMenuController
import editing.EditorTemplate
import editing.FileDownloader
import emoji.EditorEmojiHelper
import files.FileChooser
import files.FileChooserListener
import files.FileSizeVerificationHandler
import files.FileUtils
import gallery.EditorGalleryAdapter
import gallery.EditorGalleryItem
import gallery.GalleryImageLoader
import gallery.GalleryListener
import l7.ImagePickedEvent
import imageselector.ImageSelector
import java.io.File
import javax.inject.Inject
import keyboard.CustomKeyboardExtensionHandler
import b6.ExceptionLogger
import net.ralrevo.android.board.BoardApplication
import net.ralrevo.android.board.R
import net.ralrevo.android.board.audio.AudioPlayerActivity
import net.ralrevo.android.board.editor.audio.AudioRecorderActivity
import net.ralrevo.android.board.editor.gallery.image.EditGalleryImageActivity
import net.ralrevo.android.board.editor.post.EditPostActivity
import net.ralrevo.android.board.editor.thread.AssignVehicleFragment
import net.ralrevo.android.board.editor.thread.CreateThreadFragment
import net.ralrevo.android.board.editor.toolbar.ToolbarKeyboardExtension
import net.ralrevo.android.board.quickpost.QuickpostActivity
import popup.MenuClickListener
import rx.RxTask
import tasks.RxTaskBackend
import watcher.EditorTextWatcher

class EditorFragment : Fragment(), EditorViewHolder.Callbacks, FileChooserListener, ImageSelector.ImageSelectorListener, GalleryListener, EditorEmojiHelper.Listener {

    @Inject lateinit var exceptionLogger: ExceptionLogger
    private var editorViewHolder: EditorViewHolder? = null
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var fileChooser: FileChooser
    /**
     * Kept so onDestroyView can cancel a download that attachDownloadedFile started.
     */
    private var fileDownload: FileDownloader? = null
    private var editorGalleryAdapter: EditorGalleryAdapter? = null
    private var imageSelector: ImageSelector? = null
    private var editorMenuController: EditorMenuController? = null
    private var editorConstraintsHandler: EditorConstraintsHandler? = null

    private var editorTemplate: EditorTemplate? = null
    private var editorInsertion: EditorInsertion? = null
    /**
     * The single post attachment; null or isEmpty means nothing is attached and the 'add
     * attachment' button is shown.
     */
    private var editorAttachment: Attachment? = null
    @Inject lateinit var fileSizeVerificationHandler: FileSizeVerificationHandler

    private var editorFragmentCallbacks: EditorFragmentCallbacks? = null
    private var toolbarKeyboardExtension: ToolbarKeyboardExtension? = null
    private var customKeyboardExtensionHandler: CustomKeyboardExtensionHandler? = null
    @Inject lateinit var rxTaskBackend: RxTaskBackend

    /**
     * Set by the send action while images exist and the image selector is busy; onSubmit then
     * sends the post instead of opening the picker.
     */
    private var submitting: Boolean = false

    /**
     * Created on first access and reused afterwards, so later calls configure the same controller
     * instance.
     */
    val menuController: EditorMenuController
        get() {
            if (editorMenuController == null)
                editorMenuController = EditorMenuController()

            return editorMenuController!!
        }

    val constraintsHandler: EditorConstraintsHandler
        get() {
            if (editorConstraintsHandler == null)
                editorConstraintsHandler = EditorConstraintsHandler()

            return editorConstraintsHandler!!
        }

    val toolbarExtension: ToolbarKeyboardExtension
        get() {
            if (toolbarKeyboardExtension == null)
                toolbarKeyboardExtension = ToolbarKeyboardExtension()

            return toolbarKeyboardExtension!!
        }

    /**
     * Needs an attached fragment, because requireContext throws otherwise; the adapter gets the
     * application context so image loading does not hold the activity.
     */
    val galleryAdapter: EditorGalleryAdapter
        get() {
            if (editorGalleryAdapter == null) {
                val applContext = requireContext().applicationContext
                val loader = GalleryImageLoader(applContext, picasso)
                editorGalleryAdapter = EditorGalleryAdapter(loader, this)
            }
            return editorGalleryAdapter!!
        }

    /**
     * With a retained instance the fields above survive rotation, so template, attachment and
     * adapters are not rebuilt from scratch on each configuration change.
     */
    init {
        // retain instance when configuration changes
        retainInstance = true
        // options menu
        setHasOptionsMenu(true)
    }

    /**
     * The template is handed to the constraints handler first so that validation limits match
     * before bindTemplate refreshes views, allowed file types and mentions.
     */
    fun setEditorTemplate(editorTemplate: EditorTemplate?) {
        this.editorTemplate = editorTemplate
        constraintsHandler.template = editorTemplate
        bindTemplate()
    }

    /**
     * When the send action was deferred because images were still being processed, submitting is
     * true and the post is sent now; in every other case the image picker is opened.
     */
    override fun onSubmit() {
        if (submitting) {
            editorFragmentCallbacks?.sendPost()
        } else
            imageSelector?.pickImage()
    }

    override fun onAttachmentClicked() {
        // With no usable attachment a popup offers attachment kinds; MenuClickListener receives
        // the view holder, which then reports the choice through onAudioAttachmentSelected or
        // onNormalAttachmentSelected.
        if (editorAttachment == null || editorAttachment!!.isEmpty) {
            val viewHolder = editorViewHolder
            val view = viewHolder?.addAttachmentButton
            if (viewHolder != null && view != null) {
                val menuHelper = PopupMenu(view.context, view)
                val inflater = menuHelper.menuInflater
                inflater.inflate(R.menu.editor_attachment_simple_menu, menuHelper.menu)
                menuHelper.setOnMenuItemClickListener(MenuClickListener(viewHolder, 10))
                menuHelper.show()
            }

        } else {
            // attachment clicked -> show dialog
            DialogController.Builder(AttachmentFileCreator(fileChooser)).show(this)
        }
    }

    override fun onAttachmentLongClicked() {
        DialogController.Builder(AttachmentDialogCreator(this)).show(this)
    }

    override fun onOpenAttachmentRequested() {
        if (editorAttachment != null) {
            val fileUri = editorAttachment!!.uri
            val mimeType = FileUtils.getMimeType(requireContext(), fileUri)
            val filename = FileUtils.getFileName(requireContext(), fileUri)

            val activity = activity
            // Audio is recognised either by a MIME type starting with "audio" or, when the type is
            // unknown, by one of six file extensions; only then, and only with a live activity,
            // does the in-app player get the URI as a string extra.
            if ((mimeType != null && mimeType.startsWith("audio") || filename != null && (filename.endsWith(".mp3") || filename.endsWith(".m4a") || filename.endsWith(".3gp") || filename.endsWith(".wav") || filename.endsWith(".flac") || filename.endsWith(".ogg"))) && activity != null) {
                val intent = Intent(activity, AudioPlayerActivity::class.java)
                intent.putExtra("extras.AudioUri", fileUri.toString())
                startActivity(intent)
            } else
                try {
                    val target = Intent(Intent.ACTION_VIEW)
                    target.setDataAndType(fileUri, mimeType)
                    // The external viewer opens in a new task and may read the file. When no app
                    // can handle the type, the exception is logged and a toast is shown instead of
                    // crashing.
                    target.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    startActivity(target)
                } catch (e: ActivityNotFoundException) {
                    exceptionLogger.log(e)
                    Toast.makeText(
                        context,
                        R.string.editor_open_attachment_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }

        }
    }

    override fun onAddImageClicked() {
        imageSelector?.pickImage()
    }

    override fun showEmojiKeyboard() {
        toolbarExtension.setMode(ToolbarKeyboardExtension.Mode.EMOJI)
    }

    override fun onAudioAttachmentSelected() {
        // Request code 54 is matched in onActivityResult, where the recorded URI becomes the
        // attachment.
        val recordIntent = Intent(context, AudioRecorderActivity::class.java)
        startActivityForResult(recordIntent, 54)
    }

    override fun onNormalAttachmentSelected() {
        fileChooser.chooseFile()
    }

    /**
     * With a saved Bundle, template, gallery items, attachment and selector state are restored
     * from it; without one, the editor content is loaded in the background instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // restore fragment state
            if (savedInstanceState.containsKey(STATE_TEMPLATE)) {
                editorTemplate = savedInstanceState.getParcelable(STATE_TEMPLATE)
                // The constraints handler must share the restored template, or text limits would
                // be checked against no template.
                constraintsHandler.template = editorTemplate
            }

            val adapter = galleryAdapter
            // A missing key or a wrong type yields null through the safe cast, and an empty list
            // is skipped, so the adapter keeps its current items.
            val galleryItems = savedInstanceState.getSerializable("galleryItems") as? ArrayList<EditorGalleryItem>

            if (galleryItems != null && !galleryItems.isEmpty()) {
                adapter.restoreItems(galleryItems)
            }

            if (savedInstanceState.containsKey(STATE_ATTACHMENT)) {
                editorAttachment = savedInstanceState.getParcelable(STATE_ATTACHMENT)
            }

            // imageSelector exists at this point only if onAttach created it, which happens before
            // onCreate.
            imageSelector?.restoreState(savedInstanceState)
        } else {

            EditorLoadCallable(this).let {
                rxTaskBackend.schedule(
                    RxTask.fromCallable(it)
                ).subscribe(EditorLoadSubscriber(this))
            }
        }

        // Called in both branches; a null Bundle is passed through on a first start.
        fileSizeVerificationHandler.restoreState(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.editor, container, false)

        // Without a context no view holder is built, and the later bind, insert and attachment
        // calls then do nothing because they all check for a null holder.
        val activityContext = context
        if (activityContext != null) {
            // text watcher
            val titleWatcher = EditorTextWatcher(activityContext)

            // emoji
            val emojiHelper = EditorEmojiHelper(activityContext)
            emojiHelper.setListener(this)

            // builds view holder
            editorViewHolder = EditorViewHolder(layout, this, titleWatcher, emojiHelper, galleryAdapter)
        }

        // Replays state that setters may have stored before the view existed, such as a template
        // or insertion delivered by the background load.
        bindTemplate()
        insertText()
        updateAttachmentInfo()

        // toolbar
        toolbarExtension.attachToEditText(
            layout.getContext(),
            layout.findViewById<EditText>(R.id.editor_text),
            savedInstanceState
        )
        // The handler is created once and reused; attach wires the layout to the toolbar extension
        // set up on the line above.
        if (customKeyboardExtensionHandler == null)
            customKeyboardExtensionHandler = CustomKeyboardExtensionHandler(toolbarExtension)
        customKeyboardExtensionHandler!!.attach(layout)

        return layout
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.editor, menu)

        val template = editorTemplate
        val viewHolder = editorViewHolder

        if (template != null && viewHolder != null) {
            val minTextLength = template.minTextLength
            val maxTextLength = template.maxTextLength
            // Send starts enabled only if the text length lies in the template's inclusive range;
            // for example with limits 1..500 an empty text of length 0 leaves it disabled.
            val textLength = viewHolder.postText?.text?.length ?: 0

            menuController.setupMenu(
                menu,
                context,
                textLength in minTextLength..maxTextLength
            )
        } else {
            menuController.setupMenu(menu, context, false)
        }
    }

    /**
     * Detaches keyboard extensions and releases views before the holder is unbound, and stops any
     * running attachment download so it cannot attach into a destroyed view.
     */
    override fun onDestroyView() {
        // clear toolbar
        if (customKeyboardExtensionHandler == null)
            customKeyboardExtensionHandler = CustomKeyboardExtensionHandler(toolbarExtension)
        customKeyboardExtensionHandler!!.detach()
        toolbarExtension.releaseViews()

        // release resources
        editorViewHolder?.unbind()
        fileDownload?.cancel()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // forward activity result
        fileChooser.onActivityResult(requestCode, resultCode, data)
        imageSelector?.onActivityResult(requestCode, resultCode, data)

        // returns from EditGalleryImageActivity
        if (requestCode == 51 && resultCode == Activity.RESULT_OK) {
            if (data == null || !data.hasExtra("result.imageId")) {
                return
            }

            // Ids are the URI hash codes assigned in onImageChosen, so removal and replacement act
            // on the matching gallery item.
            val imageId = data.getIntExtra("result.imageId", 0)
            if (data.getBooleanExtra("result.removeImage", false)) {
                galleryAdapter.removeItem(imageId)
                // Only removal refreshes the gallery, because it can change the count and with it
                // the visibility of the add-image button.
                refreshGallery()
            } else {
                val item = data.getSerializableExtra("result.galleryItem") as EditorGalleryItem
                galleryAdapter.replaceItem(imageId, item)
            }
        }

        if (requestCode == 54 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val audioUri = data.data

                if (audioUri != null) {
                    val file = FileUtils.getFile(requireContext(), audioUri)
                    // The recording is attached only if its URI resolves to an existing local
                    // file; a result without a URI shows the attachment type error.
                    if (file != null && file.exists()) {
                        addAttachment(audioUri, data.getStringExtra("result.Title"))
                    }
                } else {
                    fileSizeVerificationHandler.showError(R.string.editor_file_size_error_type_attachment)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection, the image selector, the file chooser listener and the callbacks are all set
        // up only when the host implements EditorFragmentCallbacks.
        if (context is EditorFragmentCallbacks) {
            BoardApplication.createFragmentComponent(context.activityComponent, this)
                .inject(this)

            imageSelector = ImageSelector(this, this)
            fileChooser.setListener(this)
            editorFragmentCallbacks = context
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.editor_send_action -> {

            // The post is sent right away when the gallery is empty or when the image selector is
            // absent or idle; otherwise submitting is set and sending waits for onSubmit.
            var noImages = galleryAdapter.imageCount > 0
            if (noImages) {
                noImages = imageSelector == null || !imageSelector!!.isBusy
            } else
                noImages = true

            if (!noImages) {
                submitting = true
            }

            if (noImages) editorFragmentCallbacks?.sendPost()
            true
        }
        R.id.editor_drafts_action -> {
            editorFragmentCallbacks?.openDrafts()
            true
        }
        else -> false
    }

    override fun onImageChosen(event: ImagePickedEvent) {
        // When the gallery is full the picked image is dropped silently; otherwise its size and
        // type are checked first.
        if (!isGalleryFull) {
            val imageUri = event.uri
            if(fileSizeVerificationHandler.isValid(imageUri)) {
                // The URI hash code becomes the item id that EditGalleryImageActivity hands back
                // as "result.imageId".
                val item = EditorGalleryItem(imageUri.hashCode(), imageUri, null)
                // add image
                galleryAdapter.addItem(item)
                refreshGallery()
                // open image edit activity
                if (galleryAdapter.itemCount == 1) {
                    startImageEdit(item)
                }
            } else {
                fileSizeVerificationHandler.showError(R.string.editor_file_size_error_type_image)
            }
        }
    }

    /**
     * Without a template nothing changes; the view part runs only once the holder exists, while
     * allowed file types, the thread form and mentions are updated regardless.
     */
    fun bindTemplate() {
        val template = this.editorTemplate
        if (template != null) {
            fileSizeVerificationHandler.setAllowedTypes(template.allowedFileTypes)
            val editorViewHolder = editorViewHolder
            if (editorViewHolder != null) {
                // show template
                editorViewHolder.bind(template)

                // update add image button
                val addImageButton = editorViewHolder.addImageButton
                // For example with maxImages 4 the button hides once four images are in the
                // gallery.
                if (isGalleryFull)
                    addImageButton?.visibility = View.GONE
                else
                    addImageButton?.visibility = View.VISIBLE
            }

            // thread creation
            val threadFragment = childFragmentManager.findFragmentById(R.id.editor_create_thread_fragment) as CreateThreadFragment?

            if (threadFragment != null && template.hasThreadTemplate) {
                // Thread creation is offered only when the child fragment exists and the template
                // carries a thread template.
                threadFragment.showThreadCreation(template.threadTemplate)
            }

            // mentions
            val mentions = template.mentions
            toolbarExtension.let {
                it.getMentionAdapter().setMentions(mentions)
                // The mention UI is shown only when the template lists at least one mention.
                it.mentionHandler.setVisible(mentions.isNotEmpty())
            }
        }
    }

    /**
     * The pending insertion is cleared before inserting, so it is applied exactly once even though
     * both setEditorInsertion and onCreateView call this method.
     */
    fun insertText() {
        val insertion = editorInsertion
        val editorViewHolder = editorViewHolder

        if (insertion != null && editorViewHolder != null) {
            editorInsertion = null

            val insertionText = insertion.insertion
            if (insertion.isAtCursor) {
                // insert at cursor position
                val postText = editorViewHolder.postText
                if (postText != null) {
                    var index = postText.selectionStart
                    // selectionStart is -1 when the field has no selection, so the text is then
                    // inserted at the start.
                    if (index < 0) {
                        index = 0
                    }
                    postText.text.insert(index, insertionText)
                }
            } else {
                // insert at start position
                val postText = editorViewHolder.postText
                if (postText != null) {
                    postText.text.insert(0, insertionText)
                }
            }
        }
    }

    fun updateAttachmentInfo() {
        val editorViewHolder = editorViewHolder

        if(editorViewHolder != null) {

            val attachment = editorAttachment
            // Uses the attachment info view's context to read strings, which requires that view to
            // be present in the holder.
            val context = editorViewHolder.attachmentInfo!!.context!!

            val resources = context.getResources()

            // A non-empty attachment shows its title, falling back to its file name and then to an
            // 'unknown' label, and hides the add button; otherwise the add button returns and the
            // name view hides.
            val attachmentInfo = if (attachment != null && !attachment.isEmpty) {
                // hide 'add attachment' button
                editorViewHolder.addAttachmentButton?.visibility = View.GONE
                // update attachment name
                val attachmentName = attachment.title
                if(attachmentName != null && attachmentName.length > 0) {
                    editorViewHolder.attachment?.text = attachmentName
                } else {
                    val fileUri = attachment.uri
                    var fileName = FileUtils.getFileName(context, fileUri)

                    if (fileName == null) {
                        fileName = resources.getString(R.string.editor_attachment_name_unknown)
                    }
                    editorViewHolder.attachment?.text = fileName
                }
                // show attached file name
                editorViewHolder.attachment?.visibility = View.VISIBLE
                resources.getString(R.string.editor_attachment_info_counter)
            } else {
                // show 'add attachment' button
                editorViewHolder.addAttachmentButton?.visibility = View.VISIBLE
                // hide attached file name
                editorViewHolder.attachment?.visibility = View.GONE
                resources.getString(R.string.editor_attachment_info_default)
            }
            editorViewHolder.attachmentInfo?.text = attachmentInfo
        }
    }

    /**
     * Each change in text or title length is validated and turned into a warning line plus the
     * send button state.
     */
    override fun onTextCountsChanged(textLength: Int, titleLength: Int) {
        showTextWarnings(constraintsHandler.validateCounts(textLength, titleLength))
    }

    fun showTextWarnings(textLimit: EditorConstraintsHandler.TextLimit) {
        val editorViewHolder = editorViewHolder
        if(editorViewHolder != null) {
            val resources = editorViewHolder.editorWarnings?.context?.resources
            if(resources != null) {
                // Codes 1 to 4 describe a title or text outside its limits; any other code shows
                // the maximum length with plural wording chosen by that maximum, for example 500
                // selecting the plural form for 500.
                val warning = when(textLimit.code) {
                    // title too short
                    1 -> resources.getString(R.string.editor_title_limit_min, textLimit.minLength)
                    // title too long
                    2 -> resources.getString(R.string.editor_title_limit_max, textLimit.maxLength, textLimit.minLength)
                    // text too short
                    3 -> resources.getString(R.string.editor_text_limit_min, textLimit.minLength)
                    // text too long
                    4 -> resources.getString(R.string.editor_text_limit_max, textLimit.maxLength, textLimit.minLength)
                    else -> resources.getQuantityString(
                        R.plurals.editor_text_limit_within,
                        textLimit.maxLength,
                        textLimit.maxLength
                    )
                }
                editorViewHolder.editorWarnings?.text = warning
            }
        }

        // codes 0 and -1 allow sending
        val code = textLimit.code
        menuController.setSendEnabled(code == 0 || code == -1)
    }

    /**
     * false means a send is running, so the button is disabled and progress shown; true hides
     * progress but enables send only if the current text still passes validation.
     */
    fun updateSendState(enabled: Boolean) {
        var enabled = enabled
        if (enabled) {
            menuController.hideProgress()

            val editorViewHolder = editorViewHolder
            if (editorViewHolder != null) {

                val template = editorTemplate
                if(template != null && template.hasThreadTemplate) {
                    val threadFragment = childFragmentManager.findFragmentById(R.id.editor_create_thread_fragment) as CreateThreadFragment?
                    if(threadFragment != null)
                        // The title length is copied from the thread form first so validateText
                        // also checks it against the template.
                        constraintsHandler.titleLength = threadFragment.titleText!!.length
                }

                val textLength = editorViewHolder.postText?.text?.length ?: 0
                val code = constraintsHandler.validateText(textLength).code
                enabled = code == 0 || code == -1
            }

            menuController.setSendEnabled(enabled)
        } else {
            menuController.setSendEnabled(false)
            menuController.showProgress()
        }
    }

    override fun attachDownloadedFile(uri: Uri) {
        // Without an attached context nothing happens; a file already on the device is attached at
        // once, while any other URI is downloaded first and attached from the download callback.
        val finalContext = context ?: return

        // check if already downloaded or not
        val file = FileUtils.getFile(finalContext, uri)
        if (file != null && file.exists()) {
            // just set the reference to the file
            addAttachment(uri, null)
        } else {
            // not found -> download
            fileDownload = FileDownloader()
            fileDownload!!.download(finalContext, uri, object : FileDownloader.Callback {
                override fun onDownloaded(file: File) {
                    addAttachment(uri, null)
                }

                override fun onError(e: Throwable) {
                    // Download failures are only logged; no attachment is set and the user sees no
                    // message.
                    ja.Logger.error(e, "Fetching the attachment failed")
                }
            })
        }
    }

    /**
     * If the view does not exist yet, the insertion stays pending until onCreateView calls
     * insertText.
     */
    fun setEditorInsertion(editorInsertion: EditorInsertion?) {
        this.editorInsertion = editorInsertion
        insertText()
    }

    /**
     * A new attachment has no id and is not persistent, so resetAttachment would remove it
     * completely.
     */
    fun addAttachment(uri: Uri, title: String?) {
        if (fileSizeVerificationHandler.isValid(uri)) {
            setAttachment(Attachment(null, uri, title, false))
        } else {
            fileSizeVerificationHandler.showError(R.string.editor_file_size_error_type_attachment)
        }
    }

    /**
     * A persistent attachment keeps its id and URI but loses its title, so the name shown falls
     * back to the file name; a non-persistent one is cleared.
     */
    fun resetAttachment() {
        val attachment = editorAttachment
        // check for existing attachment
        if (attachment != null) {
            if (attachment.isPersistent) {
                // keeps id
                editorAttachment = Attachment(attachment.id, attachment.uri, null, true)
            } else {
                // not persisted -> removes it
                editorAttachment = null
            }
        }
        updateAttachmentInfo()
    }

    fun setAttachment(attachment: Attachment) {
        editorAttachment = attachment
        updateAttachmentInfo()
    }

    /**
     * Without a view holder the checkboxes read false and the text is empty; images always come
     * from the gallery adapter.
     */
    fun createPostData(): EditorContent {
        val viewHolder = editorViewHolder
        val isModerator = viewHolder?.postAsModeratorCheckBox?.isChecked ?: false
        val subscribeToThread = viewHolder?.subscribeToThreadCheckBox?.isChecked ?: false
        val text = if (viewHolder != null && viewHolder.postText != null) viewHolder.postText!!.text.toString() else ""
        val imageItems = galleryAdapter.items

        var threadTitle: String = ""
        val threadFragment = childFragmentManager.findFragmentById(R.id.editor_create_thread_fragment) as CreateThreadFragment?
        if(threadFragment != null)
            threadTitle = threadFragment.titleText ?: ""

        // no vehicle list without thread creation
        val vehicleItems = if(threadFragment != null) {
            val assignVehicleFragment = threadFragment.childFragmentManager
                .findFragmentById(R.id.editor_thread_assign_vehicle_fragment) as AssignVehicleFragment?

            if (assignVehicleFragment != null)
                ArrayList(assignVehicleFragment.selectedVehicleAdapter.selectedVehicles)
            else
                ArrayList(0)
        } else null

        //@formatter:off
        return EditorContent(
            isModerator,
            subscribeToThread,
            text,
            editorAttachment,
            imageItems,
            threadTitle,
            vehicleItems
        )
        //@formatter:on
    }

    /**
     * Reloads gallery and adding images button.
     */
    fun refreshGallery() {
        val editorViewHolder = editorViewHolder
        if (editorViewHolder != null) {
            editorViewHolder.galleryView?.updateMaxHeight()
            editorViewHolder.updateGalleryInfo()
            val addImageView = editorViewHolder.addImageButton
            val visibility = if (isGalleryFull) View.GONE else View.VISIBLE

            addImageView?.visibility = visibility
        }
    }

    override fun startImageEdit(item: EditorGalleryItem) {
        val intent = Intent(context, EditGalleryImageActivity::class.java)

        // Inside the post editor or quickpost activity, the parent class extra is passed on to the
        // image editor.
        if(isAdded) {
            val activity = activity
            if (activity is EditPostActivity || activity is QuickpostActivity) {
                intent.putExtra(
                    "menuParentClass",
                    activity.getIntent().getSerializableExtra("menuParentClass")
                )
            }
        }

        // A copy of the item is sent, and request code 51 brings the result back to
        // onActivityResult.
        intent.putExtra("extra.galleryItem", EditorGalleryItem(item))
        startActivityForResult(intent, 51)
    }

    override val isGalleryFull: Boolean
        get() = galleryAdapter.imageCount >= editorTemplate?.maxImages ?: 0

    /**
     * The template and attachment keys match those read back in onCreate; the adapter, size
     * handler and selector save their own state into the same Bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val editorTemplate = editorTemplate
        if (editorTemplate != null) {
            outState.putParcelable(STATE_TEMPLATE, editorTemplate)
        }

        galleryAdapter.saveState(outState)

        // store attachment state
        if (editorAttachment != null) {
            outState.putParcelable(STATE_ATTACHMENT, editorAttachment)
        }

        fileSizeVerificationHandler.saveState(outState)
        toolbarExtension.saveState(outState)
        if (imageSelector != null) {
            imageSelector!!.saveState(outState)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Permission results go to both helpers; each decides from the request code whether the
        // result is its own.
        imageSelector?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fileChooser.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        private const val STATE_TEMPLATE = "state.editorTemplate"
        private const val STATE_ATTACHMENT = "state.attachment"
    }
}
