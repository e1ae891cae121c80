/*
 * Lets the user choose items from a list that a subclass loads, then returns the choice as the
 * activity result. onCreate first seeds picked from the incoming extra under resultExtra. It
 * builds the whole layout in code: a toolbar, a search box when searchable, a progress bar, the
 * list, and a done button only when multiSelect. It then loads with an empty query. Each reload
 * shows the progress bar until load's callback stores the items and redraws the rows. In single
 * mode a tap finishes at once; in multiple mode taps toggle entries, and done returns them all in
 * pick order.
 */
package app.selection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.BaseActivity
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper

/**
 * A screen that picks one item (or several, when multiSelect) from a loaded list, optionally
 * filtered by a search query, and returns the pick in its result under resultExtra. The items
 * already picked come in under the same extra.
 */
abstract class SelectListActivity<T : Parcelable> : BaseActivity() {

    abstract val titleRes: Int

    abstract val resultExtra: String

    open val multiSelect: Boolean = false

    open val searchable: Boolean = false

    abstract fun label(item: T): String

    abstract fun idOf(item: T): Long

    /** Loads the items matching query (all of them for an empty query) and hands them to show. */
    abstract fun load(query: String, show: (List<T>) -> Unit)

    protected lateinit var list: RecyclerView
    protected lateinit var progress: ProgressBar
    private var items: List<T> = emptyList()
    /**
     * Keyed by idOf, so an equal item from a fresh load still matches. LinkedHashMap keeps the
     * pick order for the returned list.
     */
    protected val picked = LinkedHashMap<Long, T>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        intent.getParcelableArrayListExtra<T>(resultExtra)?.forEach { picked[idOf(it)] = it }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val toolbar = Toolbar(this)
        root.addView(toolbar)
        if (searchable) {
            root.addView(SearchView(this).apply {
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean = false
                    override fun onQueryTextChange(newText: String?): Boolean {
                        // Each text change reloads, and a null text counts as an empty query.
                        // Submit returns false so the view's default handling still runs.
                        reload(newText.orEmpty())
                        return true
                    }
                })
            })
        }
        progress = ProgressBar(this).apply { visibility = View.GONE }
        root.addView(progress, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_HORIZONTAL })
        list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@SelectListActivity) }
        // Height 0 with weight 1 lets the list fill whatever space the other views leave.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        if (multiSelect) {
            root.addView(Button(this).apply {
                setText(R.string.select_list_done)
                setOnClickListener { finishWith(ArrayList(picked.values)) }
            })
        }
        setContentView(root)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(titleRes)
        // The up arrow goes back (BaseActivity handles home).
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The adapter is set before the first load so that load's callback has an adapter to
        // notify.
        list.adapter = createAdapter()
        reload("")
    }

    /** The list's adapter: one checkable row per item. */
    open fun createAdapter(): RecyclerView.Adapter<*> = RowAdapter()

    private fun reload(query: String) {
        progress.visibility = View.VISIBLE
        // load may call back later; the progress bar stays visible until then or until
        // showLoadError hides it.
        load(query) { loaded ->
            progress.visibility = View.GONE
            items = loaded
            list.adapter?.notifyDataSetChanged()
        }
    }

    /** Shows a failed load. */
    fun showLoadError(error: Throwable) {
        progress.visibility = View.GONE
        ErrorHelper.showErrorSnackbar(javaClass.simpleName, list, this, error)
    }

    /** A tap on an item: a single pick returns at once; a multiple pick toggles it. */
    fun onItemTapped(item: T) {
        if (!multiSelect) {
            finishWith(item)
            return
        }
        val id = idOf(item)
        // remove returns null when the id was not picked, so this one line toggles. For example,
        // with picked holding id 3, a tap on 3 empties it and a second tap adds it back.
        if (picked.remove(id) == null) picked[id] = item
        list.adapter?.notifyDataSetChanged()
    }

    private fun finishWith(result: Parcelable) {
        // A single pick returns one Parcelable, whereas the multiple-pick overload returns an
        // ArrayList under the same key, so callers must read the extra according to the mode.
        setResult(Activity.RESULT_OK, Intent().putExtra(resultExtra, result))
        finish()
    }

    private fun finishWith(result: ArrayList<T>) {
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(resultExtra, result))
        finish()
    }

    /** A row holder: one checkable text line. */
    inner class Row(val text: CheckedTextView) : RecyclerView.ViewHolder(text) {
        fun bind(item: T?) {
            // A null item binds as a blank, unchecked row whose taps do nothing.
            text.text = if (item == null) "" else label(item)
            text.isChecked = item != null && picked.containsKey(idOf(item))
            text.setOnClickListener { if (item != null) onItemTapped(item) }
        }
    }

    /**
     * Both platform choice layouts have a CheckedTextView as their root, which the cast relies on.
     */
    fun createRow(parent: ViewGroup): Row = Row(
        layoutInflater.inflate(
            if (multiSelect) android.R.layout.simple_list_item_multiple_choice else android.R.layout.simple_list_item_single_choice,
            parent, false
        ) as CheckedTextView
    )

    private inner class RowAdapter : RecyclerView.Adapter<Row>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row = createRow(parent)
        // The item count is read from items on each call, so notifyDataSetChanged after a reload
        // shows the new list.
        override fun getItemCount(): Int = items.size
        override fun onBindViewHolder(holder: Row, position: Int) = holder.bind(items[position])
    }
}
