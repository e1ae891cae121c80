/*
 * Shows an empty-state block of image, title and subtitle, taking starting values from XML
 * attributes and letting callers replace each one later through setters.
 */
package com.ixtalia.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.EmptyViewBinding
import styleable.EmptyViewStyleable
import uk.co.lanridor.R

@Keep
class EmptyView : ConstraintLayout {

    /**
     * Inflated in the property initializer, which runs before any constructor body, so init can
     * already reach the child views; passing this attaches the layout to this view.
     */
    private val binding = EmptyViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        // Index 0 holds the image, 1 the subtitle and 2 the title; a missing image falls back to
        // the default drawable and missing text to an empty string.
        val a = context.obtainStyledAttributes(attrs, EmptyViewStyleable.attrs, defStyleAttr, 0)
        //setImage
        binding.imageView.setImageResource(a.getResourceId(0, R.drawable.ic_members_empty_state))

        //setTitle & setSubTitle
        binding.titleView.text = a.getString(2).orEmpty()
        binding.subtitleView.text = a.getString(1).orEmpty()
        a.recycle()
    }

    fun setImage(@DrawableRes resId: Int) {
        binding.imageView.setImageResource(resId)
    }

    fun setSubtitle(subtitle: String) {
        binding.subtitleView.text = subtitle
    }

    fun setTitle(text: String) {
        binding.titleView.text = text
    }

    fun setSubtitle(@StringRes subtitle: Int) {
        binding.subtitleView.setText(subtitle)
    }

    fun setTitle(@StringRes title: Int) {
        binding.titleView.setText(title)
    }
}
