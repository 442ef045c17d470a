/*
 * Wraps a view in a RecyclerView holder that looks up no child views.
 */
package com.zalverix.mavs.livev2.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BlankViewHolder (view: View) : RecyclerView.ViewHolder(view)
