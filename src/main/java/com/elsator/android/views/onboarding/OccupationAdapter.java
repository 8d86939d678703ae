/*
 * Shows occupations as selectable cards in a RecyclerView and tracks one selected index. The list
 * and that index are shared state. setOccupations replaces the list and takes the index from the
 * items' isSelected flags, and the click handler built in onCreateViewHolder flips the flags and
 * moves the index. onBindViewHolder redraws a card from its item's flag, and
 * getCurrentSelectedOccupation reads the index back for the caller. Each bind of a card also
 * reports a selected or removed event through EventsManager.
 */
package com.elsator.android.views.onboarding;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.data.model.Occupation;
import com.elsator.android.manager.EventsManager;


import java.util.Iterator;
import java.util.List;
import kotlinx.android.extensions.LayoutContainer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OccupationAdapter extends RecyclerView.Adapter<OccupationAdapter.ViewHolder> {
   /**
    * Elevation given to the selected card; unselected cards are drawn at 0.
    */
   private final float elevation;
   private List<Occupation> occupations = kotlin.collections.CollectionsKt.emptyList();
   /**
    * Index into occupations of the selected item, or -1 when none is selected.
    */
   private int currentSelectedPosition = -1;

   public OccupationAdapter(float elevation) {
      this.elevation = elevation;
   }

   /**
    * Gives a card its unselected look: flat, with a stroke color whose alpha is zero, no compat
    * padding and the check icon hidden.
    */
   private final void onOccupationNotSelected(OccupationAdapter.ViewHolder holder, Occupation occupation) {
      ((MaterialCardView)holder.getContainerView().findViewById(R.id.cardView)).setElevation(0.0F);
      ((MaterialCardView)holder.getContainerView().findViewById(R.id.cardView)).setStrokeColor(Color.parseColor("#00ffffff"));
      ((MaterialCardView)holder.getContainerView().findViewById(R.id.cardView)).setUseCompatPadding(false);
      AppCompatImageView selectedIcon = (AppCompatImageView)holder.getContainerView().findViewById(R.id.occupation_selected);
      Intrinsics.checkNotNullExpressionValue(selectedIcon, "holder.containerView.occupation_selected");
      selectedIcon.setVisibility(View.GONE);
      // Reports the item's id and title under the occupation_item_removed event name.
      EventsManager.INSTANCE.setEventName("occupation_item_removed").addProperty("item_id", occupation.getId()).addProperty("item_title", occupation.getTitle()).send();
   }

   /**
    * Gives a card its selected look: it is raised to the adapter's elevation, and the check icon
    * is shown. When the occupation has a color, the stroke and the icon's background tint take
    * that color.
    */
   private final void onOccupationSelected(OccupationAdapter.ViewHolder holder, Occupation occupation) {
      ((MaterialCardView)holder.getContainerView().findViewById(R.id.cardView)).setElevation(this.elevation);
      Number color = occupation.getColor();
      if(color != null) {
         int colorValue = color.intValue();
         ((MaterialCardView)holder.getContainerView().findViewById(R.id.cardView)).setStrokeColor(colorValue);
         AppCompatImageView tintedIcon = (AppCompatImageView)holder.getContainerView().findViewById(R.id.occupation_selected);
         Intrinsics.checkNotNullExpressionValue(tintedIcon, "holder.containerView.occupation_selected");
         tintedIcon.getBackground().setTint(colorValue);
      }

      EventsManager.INSTANCE.setEventName("occupation_item_selected").addProperty("item_id", occupation.getId()).addProperty("item_title", occupation.getTitle()).send();
      AppCompatImageView selectedIcon = (AppCompatImageView)holder.getContainerView().findViewById(R.id.occupation_selected);
      Intrinsics.checkNotNullExpressionValue(selectedIcon, "holder.containerView.occupation_selected");
      selectedIcon.setVisibility(View.VISIBLE);
   }

   /**
    * Returns the item at the selected index, or null when the index is -1.
    */
   public final Occupation getCurrentSelectedOccupation() {
      Occupation selected;
      if(this.currentSelectedPosition != -1) {
         selected = this.occupations.get(this.currentSelectedPosition);
      } else {
         selected = null;
      }

      return selected;
   }

   @Override
   public int getItemCount() {
      return this.occupations.size();
   }

   /**
    * The list is kept by reference, so later clicks change the flags on these same items. The
    * index becomes the last item flagged isSelected; for example, flags [false, true, true] give
    * index 2.
    */
   public final void setOccupations(List<Occupation> occupations) {
      Intrinsics.checkNotNullParameter(occupations, "occupations");
      this.occupations = occupations;
      Iterator<Occupation> iterator = occupations.iterator();

      int index;
      Object item;
      for(index = 0; iterator.hasNext(); ++index) {
         item = iterator.next();
         // Guards against the int index wrapping past Integer.MAX_VALUE by throwing instead of
         // yielding a negative position.
         if(index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }

         if(((Occupation)item).isSelected()) {
            this.currentSelectedPosition = index;
         }
      }

      // A full refresh rebinds every card, so each one draws its new selection state.
      this.notifyDataSetChanged();
   }

   @Override
   public void onBindViewHolder(OccupationAdapter.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      AppCompatTextView titleView = (AppCompatTextView)holder.getContainerView().findViewById(R.id.occupation_title);
      Intrinsics.checkNotNullExpressionValue(titleView, "holder.containerView.occupation_title");
      titleView.setText(this.occupations.get(position).getTitle());
      Number color = this.occupations.get(position).getColor();
      if(color != null) {
         int colorValue = color.intValue();
         ((AppCompatTextView)holder.getContainerView().findViewById(R.id.occupation_title)).setTextColor(colorValue);
         ((AppCompatImageView)holder.getContainerView().findViewById(R.id.background_view)).setBackgroundColor(colorValue);
      }

      if(this.occupations.get(position).isSelected()) {
         this.onOccupationSelected(holder, this.occupations.get(position));
      } else {
         this.onOccupationNotSelected(holder, this.occupations.get(position));
      }

   }

   @Override
   public OccupationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView attaches the item view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_occupation, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");

      // Toggles the selection: clicking the selected item clears it, clicking another item moves it
      final class ItemClickHandler extends Lambda<kotlin.Unit> implements Function1<Integer, kotlin.Unit> {
         ItemClickHandler() {
            super(1);
         }

         @Override
         public kotlin.Unit invoke(Integer position) {
            invoke(position.intValue());
            return kotlin.Unit.INSTANCE;
         }

         /**
          * The old selection is cleared first; then either nothing is selected, when the same card
          * was clicked again, or the clicked card is selected. For example, with index 2, clicking
          * 2 unflags item 2 and sets -1, while clicking 4 unflags and refreshes 2, then flags and
          * refreshes 4.
          */
         public final void invoke(int position) {
            if(OccupationAdapter.this.currentSelectedPosition != -1) {
               OccupationAdapter.this.occupations.get(OccupationAdapter.this.currentSelectedPosition).setSelected(false);
               // notifyItemChanged rebinds only this row, and onBindViewHolder redraws it from its
               // updated flag.
               OccupationAdapter.this.notifyItemChanged(OccupationAdapter.this.currentSelectedPosition);
            }

            if(position == OccupationAdapter.this.currentSelectedPosition) {
               OccupationAdapter.this.currentSelectedPosition = -1;
            } else {
               OccupationAdapter.this.currentSelectedPosition = position;
               OccupationAdapter.this.occupations.get(OccupationAdapter.this.currentSelectedPosition).setSelected(true);
               OccupationAdapter.this.notifyItemChanged(OccupationAdapter.this.currentSelectedPosition);
            }
         }
      }

      ItemClickHandler clickHandler = new ItemClickHandler();
      return new OccupationAdapter.ViewHolder(view, clickHandler);
   }

   /**
    * Holds one card's view and routes clicks on the card to the adapter's click handler.
    */
   public static final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements LayoutContainer {
      private final View containerView;

      public ViewHolder(View containerView, final Function1<? super Integer, kotlin.Unit> itemClickListener) {
         super(containerView);
         Intrinsics.checkNotNullParameter(containerView, "containerView");
         Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
         this.containerView = containerView;
         ((MaterialCardView)this.getContainerView().findViewById(R.id.cardView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               // The position is read when the click happens, not when the card was bound, so it
               // still matches the item after rows move.
               itemClickListener.invoke(Integer.valueOf(OccupationAdapter.ViewHolder.this.getAbsoluteAdapterPosition()));
            }
         });
      }

      @Override
      public View getContainerView() {
         return this.containerView;
      }
   }
}
