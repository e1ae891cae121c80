/*
 * Wraps a PendingReceipt as a ResendItem, always passing Long.MAX_VALUE to ResendItem.
 */
package app.mapper

import pending.PendingReceipt

internal class AskAdviceItem(val askAdviceCreationEntity: PendingReceipt) : ResendItem(Long.MAX_VALUE)
