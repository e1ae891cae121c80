/*
 * Declares an empty final class that implements the Callback2Holder.Callback2 interface without
 * adding members.
 */
package app.compose.content;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.t_2;

import binding.MemberListBinding;

import core.NoResult;

import app.provider.Components;

public final class LabelComposable implements Callback2Holder.Callback2 {
}
