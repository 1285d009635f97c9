/*
 * Binds an editor layout's views and passes user actions and text statistics to a Callbacks
 * implementation. The holder binds its views when it is constructed. After that, bind applies an
 * EditorTemplate: the first call enables the text field and wires the listeners, and every call
 * refreshes the image limit, the mention candidates and the settings rows. Text edits pass through
 * the holder, acting as a TextWatcher, to the mention highlighter and to a debounced
 * WordCountHandler, which reports character and word counts back through Callbacks. After unbind,
 * isBound is false and pending counts are no longer reported.
 */
package net.ralrevo.android.board.editor

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.text.method.TextKeyListener
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import b6.FontHelper
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import watcher.EditorTextWatcher
import net.ralrevo.android.board.R
import net.ralrevo.android.board.editor.gallery.GalleryView
import emoji.EditorEmojiHelper
import editing.EditorTemplate
import idling.IdlingResourceHelper
import gallery.EditorGalleryAdapter
import java.lang.ref.WeakReference

class EditorViewHolder(
    view: View,
    private val callbacks: Callbacks,
    private val mentionHighlighter: EditorTextWatcher,
    private val emojiFilter: EditorEmojiHelper,
    galleryAdapter: EditorGalleryAdapter
) : TextWatcher {
    /**
     * Guards the one-time setup in bind, so later binds don't append the emoji filter or add this
     * watcher a second time.
     */
    private var enabled: Boolean = false
    /**
     * Upper image count shown in the gallery info text; it stays 0 until the first bind.
     */
    private var maxImages: Int = 0
    /**
     * The no-argument Handler uses the Looper of the constructing thread, so word counts are
     * computed on that thread.
     */
    private val wordCountHandler: WordCountHandler = WordCountHandler(this)
    /**
     * The Unbinder is kept so unbind can release the views, and so isBound can tell whether they
     * are still attached.
     */
    private var unBinder: Unbinder? = ButterKnife.bind(this, view)

    /**
     * Checked by WordCountHandler before it reports counts, so a delayed message arriving after
     * unbind is dropped.
     */
    private val isBound: Boolean
        get() = unBinder != null

    @JvmField @BindView(R.id.editor_text) var postText: MultiAutoCompleteTextView? = null
    @JvmField @BindView(R.id.editor_warnings) var editorWarnings: TextView? = null
    @JvmField @BindView(R.id.editor_gallery_info) var galleryInfo: TextView? = null
    @JvmField @BindView(R.id.editor_attachment_info) var attachmentInfo: TextView? = null
    @JvmField @BindView(R.id.editor_settings_subscribe_to_thread) var subscribeToThreadCheckBox: CheckBox? = null
    @JvmField @BindView(R.id.editor_settings_post_as_moderator) var postAsModeratorCheckBox: CheckBox? = null
    @JvmField @BindView(R.id.editor_gallery_add_image_button) var addImageButton: TextView? = null
    @JvmField @BindView(R.id.editor_attachment) var attachment: TextView? = null
    @JvmField @BindView(R.id.editor_add_attachment_button) var addAttachmentButton: TextView? = null
    @JvmField @BindView(R.id.editor_gallery) var galleryView: GalleryView? = null
    @JvmField @BindView(R.id.editor_settings_divider_one) var settingsDividerOne: View? = null
    @JvmField @BindView(R.id.editor_settings_divider_two) var settingsDividerTwo: View? = null

    init {
        // setting fonts
        FontHelper.applyFont(FontHelper.FontWeight.thin, editorWarnings)
        FontHelper.applyFont(
            FontHelper.FontWeight.regular, postText, galleryInfo, attachmentInfo, subscribeToThreadCheckBox, postAsModeratorCheckBox
        )
        FontHelper.applyFont(FontHelper.FontWeight.medium, addImageButton, addAttachmentButton)
        FontHelper.applyFont(FontHelper.FontWeight.bold, attachment)
        // setting up the gallery
        galleryView?.let {
            it.setLayoutManager(LinearLayoutManager(view.context))
            it.setItemAnimator(DefaultItemAnimator())
            it.setAdapter(galleryAdapter)
            it.updateMaxHeight()
        }
    }

    /**
     * The first call enables and wires the views; every call then reapplies the template's limits,
     * mentions and settings.
     */
    internal fun bind(template: EditorTemplate) {
        if (!enabled) {
            enabled = true
            postText?.let {
                if (!it.isEnabled) {
                    // Turns on auto-text correction and capitalizes the start of each sentence.
                    it.keyListener = TextKeyListener.getInstance(true, TextKeyListener.Capitalize.SENTENCES)
                    // plus returns a new array, so assigning it back appends emojiFilter and keeps
                    // any filters already set.
                    it.filters = it.filters.plus(emojiFilter)
                    it.addTextChangedListener(this)
                    it.isEnabled = true
                    // Text entered before this watcher was attached would otherwise go
                    // unhighlighted and uncounted, so the change callback is replayed once.
                    if (it.length() > 0) {
                        afterTextChanged(it.editableText)
                    }
                }
            }

            if (postText != null) {
                // The non-null assertion relies on the check just above.
                editorWarnings?.setOnClickListener(ShowKeyboardClickListener(postText!!))
                addImageButton?.setOnClickListener { onAddImageClick(this) }
                attachment?.setOnClickListener { onAttachmentClick(this) }
                // Returning true consumes the long press, so no click is delivered after it.
                attachment?.setOnLongClickListener {
                    onAttachmentLongClick(this)
                    true
                }
                addAttachmentButton?.setOnClickListener { onAttachmentClick(this) }
            }
        }

        // The new limit is applied before updateGalleryInfo runs, so the info text uses it.
        this.maxImages = template.maxImages
        updateGalleryInfo()

        if (postText != null)
            // Counts are scheduled on every bind, so they are reported even if the text never
            // changes afterwards.
            wordCountHandler.scheduleWordCount(postText!!)

        // A new ArrayList of the template's mentions is passed, so the highlighter gets its own
        // list.
        mentionHighlighter.setMentionCandidates(ArrayList(template.mentions))

        // Suggestions appear after a single typed character.
        postText?.setThreshold(1)

        val showAttachment = template.canSubscribe
        val moderator = template.canPostAsModerator

        // The subscribe row is set up only when the template allows subscribing. Nothing in this
        // class reverses vis() on a later bind.
        if (showAttachment) {
            if (subscribeToThreadCheckBox != null) {
                subscribeToThreadCheckBox?.isChecked = template.isSubscribed
            }
            subscribeToThreadCheckBox?.vis()
            settingsDividerOne?.vis()
        }

        if (moderator) {
            postAsModeratorCheckBox?.vis()
            settingsDividerTwo?.vis()
        }
    }

    internal fun unbind() {
        unBinder?.unbind()
        unBinder = null
    }

    /**
     * With 2 images and maxImages 4, the counter string is formatted with (2, 4). With no images,
     * the default string gets only the limit, 4.
     */
    fun updateGalleryInfo() {
        val res = galleryView?.context?.resources
        val imageCount = galleryView?.adapter!!.itemCount
        val addImageCountText = if (imageCount > 0)
            res?.getString(R.string.editor_gallery_info_counter, imageCount, maxImages)
        else
            res?.getString(R.string.editor_gallery_info_default, maxImages)

        galleryInfo?.setText(addImageCountText)
    }

    interface Callbacks {
        fun onOpenAttachmentRequested()

        fun onAddImageClicked()

        fun onNormalAttachmentSelected()

        fun onAudioAttachmentSelected()

        fun onTextCountsChanged(
            characterCount: Int,
            wordCount: Int
        )

        fun onAttachmentLongClicked()

        fun onAttachmentClicked()
    }

    /**
     * Mentions are highlighted first, then a word count is rescheduled for the current text.
     */
    override fun afterTextChanged(editable: Editable) {
        mentionHighlighter.afterTextChanged(editable)
        if (this.postText != null)
            wordCountHandler.scheduleWordCount(this.postText!!)
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        mentionHighlighter.beforeTextChanged(charSequence, start, count, after)
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        mentionHighlighter.onTextChanged(charSequence, start, before, count)
    }

    /**
     * Focuses the editor and opens the soft keyboard, even when the field isn't focused at the
     * time of the click.
     */
    class ShowKeyboardClickListener(view: MultiAutoCompleteTextView) : View.OnClickListener,
        View.OnFocusChangeListener {
        /**
         * A weak reference lets the edit text be collected even while this listener is still
         * referenced.
         */
        private val editTextWeakReference = WeakReference<EditText>(view)

        override fun onClick(view: View) {
            val editText = editTextWeakReference.get() ?: return

            if (editText.hasFocus()) {
                showKeyboard(editText)
            } else {
                // Installs itself as the focus listener, replacing any existing one, so the
                // keyboard opens once requestFocus takes effect.
                editText.onFocusChangeListener = this
                editText.requestFocus()
            }
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                showKeyboard(view)
            }
        }

        companion object {


            /**
             * Does nothing for disabled views. SHOW_IMPLICIT asks the input method to show without
             * forcing it.
             */
            private fun showKeyboard(view: View) {
                if (view.isEnabled) {
                    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    /**
     * Debounces counting: each edit restarts a 500 ms wait, and only the last edit in a burst is
     * counted.
     */
    private class WordCountHandler(private val editorViewHolder: EditorViewHolder) : Handler() {
        private var textViewWeakReference = WeakReference<TextView>(null)
        private val idlingResourceHelper=IdlingResourceHelper()

        fun scheduleWordCount(textView: MultiAutoCompleteTextView) {
            // A new weak reference is made only when a different view is passed.
            if (textViewWeakReference.get() != textView) {
                textViewWeakReference = WeakReference(textView)
            }
            // Marked busy while a count is pending, and marked idle again once handleMessage
            // reports it.
            idlingResourceHelper.setIdle(false)
            // Dropping the queued message is what restarts the delay on every call.
            removeMessages(MESSAGE_COUNT_WORDS)
            sendMessageDelayed(obtainMessage(MESSAGE_COUNT_WORDS), 500)
        }

        override fun handleMessage(msg: Message) {
            // Messages arriving after unbind skip both the count and the idle reset.
            if (msg.what == MESSAGE_COUNT_WORDS && editorViewHolder.isBound) {
                val textView = textViewWeakReference.get()

                if (textView != null) {
                    // Counts raw characters, including whitespace.
                    val length = textView.text.length

                    // For "  hi  there ", trimming gives "hi  there", which splits into ["hi",
                    // "there"], so 2 words. Empty text splits into [""], and the filter then
                    // yields 0 words.
                    val wordList = textView.text.toString().trim { it <= ' ' }.split(Regex("\\s+"))
                    val words = if (wordList.isNotEmpty()) wordList.filter {
                        it.isNotEmpty()
                    }.toTypedArray() else emptyList<String>().toTypedArray()

                    editorViewHolder.callbacks.onTextCountsChanged(length, words.size)
                }
                idlingResourceHelper.setIdle(true)
            }
        }

        companion object {

            private const val MESSAGE_COUNT_WORDS = 1
        }
    }

    companion object {

        /**
         * Each of these getters returns a new lambda with the holder as receiver, so a call such
         * as onAddImageClick(this) forwards to that holder's callbacks.
         */
        val onOpenAttachmentClick: EditorViewHolder.() -> Unit
            get() {
                return {
                    callbacks.onOpenAttachmentRequested()
                }
            }

        /**
         * Maps the chosen menu item to an attachment-type callback. Any other item id is ignored.
         */
        fun onAttachmentTypeSelected(editorViewHolder: EditorViewHolder): (MenuItem) -> Unit {
            return { menuItem ->
                when (menuItem.itemId) {
                    R.id.editor_add_attachment_type_normal -> editorViewHolder.callbacks.onNormalAttachmentSelected()
                    R.id.editor_add_attachment_type_audio -> editorViewHolder.callbacks.onAudioAttachmentSelected()
                }
            }
        }

        val onAddImageClick: (EditorViewHolder.() -> Unit)
            get() {
                return {
                    callbacks.onAddImageClicked()
                }
            }

        val onAttachmentLongClick: EditorViewHolder.() -> Unit
            get() {
                return {
                    callbacks.onAttachmentLongClicked()
                }
            }

        val onAttachmentClick: EditorViewHolder.() -> Unit
            get() {
                return {
                    callbacks.onAttachmentClicked()
                }
            }
    }

}
