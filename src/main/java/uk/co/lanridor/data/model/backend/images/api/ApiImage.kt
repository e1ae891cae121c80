/*
 * Holds one image record in the backend API's shape, with snake_case fields and its owning Patient
 * nested inside.
 */
package uk.co.lanridor.data.model.backend.images.api

import uk.co.lanridor.data.model.backend.patients.Patient

/**
 * created_at is a String while modified_at is a Long.
 */
data class ApiImage(
  val id: Long,
  val created_at: String,
  val modified_at: Long,
  val title: String,
  val patient_id: Long,
  val filename: String,
  val image_key: String,
  val is_thumbnail: Boolean,
  val editable: Boolean,
  val patient: Patient
)
