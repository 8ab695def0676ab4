/*
 * Paints a solid background, in a color from the app resources, over the band each item view has
 * slid away from while the RecyclerView's item animator runs. This fills the gap left where a
 * removed row used to be. One paint is set up in the constructor and reused on every draw.
 */
package de.elvetra.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.elvetra.R;

public class DeletedItemDecorator extends RecyclerView.ItemDecoration {
	
	private Paint swipedItemBackground = new Paint();
	
	public DeletedItemDecorator(Context context) {
		swipedItemBackground.setAntiAlias(true);
		swipedItemBackground.setColor(ContextCompat.getColor(context, R.color.swiped_item_bkg));
		swipedItemBackground.setStyle(Paint.Style.FILL);
	}
	
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// Only draws while an animation is running; when the list is at rest nothing is painted.
		if (parent.getItemAnimator().isRunning()) {
			int count = parent.getLayoutManager().getChildCount();
			
			// fill the gap left by items that are sliding into a removed item's place
			for (int i=0; i<count; i++) {
				View view = parent.getLayoutManager().getChildAt(i);
				if (view.getTranslationY() != 0) {
					int top = view.getTop();
					// Example: a view with top 200 and translationY 80 gets a band from 200 to
					// 280; the cast drops any fraction of the translation.
					int bottom = top + (int) view.getTranslationY();
					c.drawRect(view.getLeft(), top, view.getRight(), bottom, swipedItemBackground);
				}
			}
			
			super.onDraw(c, parent, state);
		}
	}
	
}
