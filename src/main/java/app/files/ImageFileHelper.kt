package app.files

/** The image viewer's name for the gallery's file helper (app.gallery.ImageFileHelper). */
typealias ImageFileHelper = app.gallery.ImageFileHelper
