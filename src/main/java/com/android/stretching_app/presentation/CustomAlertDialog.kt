/*
 * Shows a centred alert dialog with an optional icon, title, message, two buttons and custom view,
 * all configured through the nested Builder before showing. The Builder writes plain fields on one
 * new dialog instance. After the layout inflates, onViewCreated runs setupView, which shows or
 * hides each part depending on whether its value is set and binds the button clicks. Each button
 * runs its action and then dismisses the dialog. On every resume, the window is sized to 80% of
 * the display width with wrapped height.
 */
package com.android.stretching_app.presentation

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.android.stretching_app.R
import com.android.stretching_app.utils.visibleIf
import kotlinx.android.synthetic.main.dialog_custom_container.view.*

open class CustomAlertDialog : DialogFragment() {
    // Plain fields, not arguments: the instance is retained across configuration changes so they
    // stay, and one the system restores after the process died, which has none of them, closes.
    var icon: Int? = null
    var title: String? = null
    var message: String? = null
    var positiveButton: String? = null
    var negativeButton: String? = null
    // Defaults to a no-op, so a click with no action set only dismisses the dialog.
    var positiveButtonAction: () -> Unit = {}
    var negativeButtonAction: () -> Unit = {}
    var customView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_custom_container, container)

    override fun onResume() {
        super.onResume()

        val window = dialog?.window
        val size = Point()

        val display = window?.windowManager?.defaultDisplay
        display?.getSize(size)

        // If no display was obtained, size stays 0 by 0. For example, a display 1080 pixels wide
        // gives a dialog 864 pixels wide.
        val width = size.x

        // Clears the window's default background drawable.
        window?.setBackgroundDrawable(null)
        window?.setLayout((width * 0.80f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    // A subclass that overrides this replaces all five steps unless it calls super.
    open fun setupView(v: View) {
        setupIcon()
        setupTitle()
        setupMessage()
        setupButtons()
        setupCustomView()
    }

    private fun setupIcon() {
        // A null icon hides the image view and leaves its image unchanged.
        view!!.ivIcon.visibleIf(icon != null)
        icon?.let {
            view!!.ivIcon.setImageResource(it)
        }
    }

    private fun setupTitle() {
        // A null or blank title hides the text view, but the text is still assigned.
        view!!.tvTitle.visibleIf(!title.isNullOrBlank())
        view!!.tvTitle.text = title
    }

    private fun setupMessage() {
        view!!.tvMessage.visibleIf(!message.isNullOrBlank())
        view!!.tvMessage.text = message
    }

    private fun setupButtons() {
        // The container shows when either label is non-null, even if blank, while each button
        // below hides for a blank label. So two empty labels leave the container visible with no
        // buttons.
        view!!.buttonsContainer.visibleIf(positiveButton != null || negativeButton != null)
        setupPositiveButton()
        setupNegativeButton()
    }

    private fun setupPositiveButton() {
        view!!.btnPositive.visibleIf(!positiveButton.isNullOrBlank())
        view!!.btnPositive.text = positiveButton
        // The action runs first and the dialog is dismissed after it returns.
        view!!.btnPositive.setOnClickListener {
            positiveButtonAction()
            dismiss()
        }
    }

    private fun setupNegativeButton() {
        view!!.btnNegative.visibleIf(!negativeButton.isNullOrBlank())
        view!!.btnNegative.text = negativeButton
        view!!.btnNegative.setOnClickListener {
            negativeButtonAction()
            dismiss()
        }
    }

    private fun setupCustomView() {
        view!!.customViewContainer.visibleIf(customView != null)
        customView?.let {
            // Clears the container first so that it holds only customView.
            view!!.customViewContainer.apply {
                removeAllViews()
                addView(it)
            }
        }
    }

    companion object {
        /**
         * Each call sets one field on the dialog and returns the Builder for chaining. The
         * resource-id overloads resolve the string from context immediately.
         */
        class Builder(private val context: Context) {
            /**
             * Created once per Builder, so every call and show act on this same instance.
             */
            val dialog = CustomAlertDialog()

            fun withIcon(iconResId: Int): Builder {
                dialog.icon = iconResId
                return this
            }

            fun withTitle(titleResId: Int): Builder {
                dialog.title = context.getString(titleResId)
                return this
            }

            fun withTitle(title: String): Builder {
                dialog.title = title
                return this
            }

            fun withMessage(messageResId: Int): Builder {
                dialog.message = context.getString(messageResId)
                return this
            }

            fun withMessage(message: String): Builder {
                dialog.message = message
                return this
            }

            fun withCustomView(view: View): Builder {
                dialog.customView = view
                return this
            }

            /**
             * Label and action are set together; a later call replaces both.
             */
            fun withPositiveButton(textResId: Int, action: () -> Unit): Builder {
                dialog.positiveButton = context.getString(textResId)
                dialog.positiveButtonAction = action
                return this
            }

            fun withPositiveButton(text: String, action: () -> Unit): Builder {
                dialog.positiveButton = text
                dialog.positiveButtonAction = action
                return this
            }

            fun withNegativeButton(textResId: Int, action: () -> Unit): Builder {
                dialog.negativeButton = context.getString(textResId)
                dialog.negativeButtonAction = action
                return this
            }

            fun withNegativeButton(text: String, action: () -> Unit): Builder {
                dialog.negativeButton = text
                dialog.negativeButtonAction = action
                return this
            }

            /**
             * When false, the back key and touches outside the dialog do not dismiss it.
             */
            fun setCancelable(cancelable: Boolean): Builder {
                dialog.isCancelable = cancelable
                return this
            }

            /**
             * The optional tag lets the fragment manager look the dialog up later.
             */
            fun show(fragmentManager: FragmentManager, tag: String? = null) {
                dialog.show(fragmentManager, tag)
            }
        }
    }
}
