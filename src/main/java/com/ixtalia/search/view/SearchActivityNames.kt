package com.ixtalia.search.view

import android.view.View
import app.databinding.MainActivityBinding
import uk.co.lanridor.R

/** The search bar's clear button (the binding class names no field for it). */
val MainActivityBinding.clear: View
    get() = root.findViewById(R.id.clear)
