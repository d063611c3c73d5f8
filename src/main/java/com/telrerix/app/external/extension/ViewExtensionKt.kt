/*
 * Gathers view helpers for image loading through Glide, clickable text links, keyboard hiding,
 * dialog styling, visibility toggling and one-call adapter wiring for RecyclerView and ViewPager2.
 * The two top-level shimmer values are built once when the file's class initializes, and the
 * single drawable is shared by every bitmap and file load. Each image loader wraps its request in
 * a try block, and the URL loaders react to results through a RequestListener that returns false.
 * RecyclerView.setup takes an inflater, a bind callback and a click callback, a shape the
 * ShowSignalRotateo objects match.
 */
@file:JvmName("ViewExtensionKt")

package com.telrerix.app.external.extension

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.signal.id.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.telrerix.app.domain.adapter.GeneralAdapter
import com.telrerix.app.domain.adapter.GeneralFragmentAdapter
import java.io.File
import java.util.ArrayList
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.bumptech.glide.request.target.Target
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Built once at initialization, so every use of shimmerDrawable sees the same settings.
 */
val shimmer: Shimmer = Shimmer.AlphaHighlightBuilder()
    .setDuration(1800L)
    .setBaseAlpha(0.7f)
    .setHighlightAlpha(0.6f)
    .setDirection(0)
    .setAutoStart(true)
    .build()

/**
 * One drawable instance reused by every bitmap and file load rather than one per ImageView.
 */
val shimmerDrawable = ShimmerDrawable()
    .apply { this.setShimmer(shimmer) }

fun TextView.showAppVersion()
{
    text = context.getString(R.string.app_version, "1.5.7")
}

fun EditText.hideKeyboard(context: Context)
{
    // The context is used only to fetch the input method service; the token comes from this
    // field's own window, and flags 0 requests no special hide mode.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}


fun ImageView.loadBitmap(bitmap: Bitmap?)
{
    // Any Exception thrown while building or starting the request is swallowed, so callers need no
    // error handling of their own.
    try
    {
        Glide.with(this).asBitmap()
            .load(bitmap)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            .placeholder(shimmerDrawable)
            .into(this)
    }
    catch (ex: Exception)
    {
        // Loading failures are ignored.
    }
}

fun ImageView.loadFile(image: File)
{
    try
    {
        Glide.with(this).asBitmap()
            .load(image)
            .placeholder(shimmerDrawable)
            .apply(
                RequestOptions.placeholderOf(R.drawable.ic_noimage)
                    .centerCrop()
            )
            .into(this)
    }
    catch (ex: Exception)
    {
        // Loading failures are ignored.
    }
}

fun ImageView.loadUrl(url: String?)
{
    try
    {
        Glide.with(this)
            .load(url)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_noimage).centerCrop())
            .listener(object : RequestListener<Drawable>
            {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean
                {
                    // The drawable is set here directly, before Glide's own target handling.
                    this@loadUrl.setImageDrawable(resource)
                    // Returning false leaves the event unconsumed, so Glide's target still
                    // receives the resource.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean
                {
                    // Any failure falls back to ic_noimage.
                    setImageResource(R.drawable.ic_noimage)
                    return false
                }
            })
            .into(this)
    }
    catch (ex: Exception)
    {
        // Loading failures are ignored.
    }
}

/**
 * Like loadUrl, but the caller picks the fallback resource and may pass a loading indicator that
 * is hidden on both outcomes.
 */
fun ImageView.loadUrlWithPlaceholder(
    url: String?,
    loadingView: View?,
    placeholder: Int = R.drawable.ic_noimage
)
{
    try
    {
        Glide.with(this)
            .load(url)
            .apply(RequestOptions.placeholderOf(placeholder).centerCrop())
            .listener(object : RequestListener<Drawable>
            {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean
                {
                    loadingView?.setVisible(false)
                    this@loadUrlWithPlaceholder.setImageDrawable(resource)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean
                {
                    // Unlike loadUrl, failure sets no image here; only the indicator is hidden.
                    loadingView?.setVisible(false)
                    return false
                }
            })
            .into(this)
    }
    catch (ex: Exception)
    {
        // Loading failures are ignored.
    }
}

fun TextView.setClickableLinks(vararg links: Pair<String, View.OnClickListener>)
{
    val spannableString = SpannableString(this.text)
    // Holds the start of the previous match; -1 makes the first search begin at index 0.
    var startingIndexOfLink = -1

    for (link in links)
    {
        val clickableSpan =
            object : ClickableSpan()
            {
                override fun onClick(textview: View)
                {
                    // Resets the selection and redraws so the link does not stay highlighted after
                    // the tap, then runs the caller's listener.
                    val tv = (textview as TextView)
                    Selection.setSelection(tv.text as Spannable, 0)
                    tv.invalidate()
                    link.second.onClick(textview)
                }

                override fun updateDrawState(ds: TextPaint)
                {
                    // Links draw in the paint's link color with an underline, whatever the text's
                    // normal color.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = true
                }
            }
        // Each search starts one character past the previous match, so repeated words map to
        // successive occurrences in the given order: for "Terms and Terms" with two "Terms" links,
        // the first spans 0..5 and the second, searched from 1, spans 10..15. A link found only
        // before that point is searched from the start; one not in the text gets no span.
        val linkStart = this.text.toString().indexOf(link.first, startingIndexOfLink + 1)
            .takeIf { it >= 0 } ?: this.text.toString().indexOf(link.first)
        if (linkStart < 0) continue
        startingIndexOfLink = linkStart
        spannableString.setSpan(
            clickableSpan, startingIndexOfLink, startingIndexOfLink + link.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Without LinkMovementMethod the spans would draw but never receive taps.
    this.movementMethod = LinkMovementMethod.getInstance()
    // The SPANNABLE buffer type keeps the text a Spannable, which the cast in onClick relies on.
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun Dialog.setupDialogWindow()
{
    // A null window leaves the dialog unchanged.
    window?.let {
        it.setBackgroundDrawableResource(R.drawable.bg_dialog)
        it.setGravity(Gravity.CENTER)
    }
}

fun View.setVisible(state: Boolean)
{
    // Hidden views use GONE, not INVISIBLE, so they also give up their layout space.
    this.visibility = if (state) View.VISIBLE else View.GONE
}

fun <T : ViewBinding, ITEM>
    RecyclerView.setup(
        items: List<ITEM>,
        bindingClass: (LayoutInflater, ViewGroup, Boolean) -> T,
        bindHolder: View.(T?, ITEM) -> Unit,
        itemClick: View.(ITEM) -> Unit = {},
        manager: RecyclerView.LayoutManager = LinearLayoutManager(this.context),
    ): GeneralAdapter<T, ITEM>
{
    val generalAdapter by lazy {
        // The adapter's callbacks call bindHolder and itemClick with this RecyclerView as the
        // receiver View, not the row view.
        GeneralAdapter(items, bindingClass,
            { binding, item ->
                bindHolder(this, binding, item)
            },
            { item -> itemClick.invoke(this, item) })
    }
    // By default each call gets a new LinearLayoutManager, which is vertical.
    this.layoutManager = manager
    this.adapter = generalAdapter
    (adapter as GeneralAdapter<*, *>).notifyDataSetChanged()
    // The lazy value was created when assigned to adapter above, so the same instance is returned.
    return generalAdapter
}

fun ViewPager2.setupFragmentAdapter(
    activity: FragmentActivity,
    fragments: ArrayList<Fragment>,
): GeneralFragmentAdapter
{
    val adapter = GeneralFragmentAdapter(activity, fragments)
    this.adapter = adapter
    this.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    // Swiping is disabled, so pages change only when code sets the current item.
    this.isUserInputEnabled = false
    return adapter
}

/** The file's bytes as Base64 text, as the signup photos are sent to the backend. */
fun File.encodeFile(): String = android.util.Base64.encodeToString(readBytes(), android.util.Base64.NO_WRAP)
