/*
 * Fills a RecyclerView grid, built in code with the column count passed to newInstance, with one
 * row per PiramidObject constant, showing its icon and description. The hosting activity must
 * implement OnListFragmentInteractionListener. onAttach casts the context to it, and a click on a
 * row passes that row's object to it only while the fragment is attached.
 */
package it.galmerio.holhomessenger.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.galmerio.holhomessenger.R;
import it.galmerio.holhomessenger.data.PiramidObject;

/**
 * Grid of the PiramidObjects; a tap hands the object to the hosting activity.
 */
public class ObjModelSelectorFragment extends Fragment {

  private static final String ARG_COLUMN_COUNT = "column-count";
  /**
   * Stays 1 only when the fragment has no arguments; newInstance always stores a count.
   */
  private int mColumnCount = 1;
  /**
   * Set from the host in onAttach and cleared in onDetach, so it is null while the fragment is
   * detached.
   */
  private OnListFragmentInteractionListener mListener;

  /**
   * The count goes into the arguments Bundle rather than a field, so the framework can recreate
   * the fragment with the same count after a configuration change.
   */
  public static ObjModelSelectorFragment newInstance(int columnCount) {
    ObjModelSelectorFragment fragment = new ObjModelSelectorFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_COLUMN_COUNT, columnCount);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    RecyclerView recyclerView = new RecyclerView(getContext());
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
    // values() returns every constant in declaration order, so grid positions follow that order.
    recyclerView.setAdapter(new ObjModelAdapter(PiramidObject.values()));
    return recyclerView;
  }

  /**
   * A host that does not implement OnListFragmentInteractionListener fails with ClassCastException
   * as soon as the fragment is attached.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The hosting activity receives the taps.
    mListener = (OnListFragmentInteractionListener) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Dropping the host here keeps clicks that arrive after detach from reaching an activity that
    // may be gone; the click handler checks for null.
    mListener = null;
  }

  public interface OnListFragmentInteractionListener {
    void onListFragmentInteraction(PiramidObject item);
  }

  private class ObjModelAdapter extends RecyclerView.Adapter<ObjModelAdapter.ViewHolder> {

    private final PiramidObject[] mValues;

    ObjModelAdapter(PiramidObject[] items) {
      mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.obj_model_item, parent, false);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
      // The item is kept on the holder so the click listener reads the object the recycled row
      // shows at click time, not one captured when the listener was made.
      holder.mItem = mValues[position];
      holder.mIconView.setImageResource(holder.mItem.getIconId());
      holder.mDescriptionView.setText(holder.mItem.getDescriptionId());
      // Each bind sets a new listener on the row, replacing the one from the row's previous item.
      holder.mView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Clicks that arrive after onDetach are dropped.
          if (mListener != null) {
            mListener.onListFragmentInteraction(holder.mItem);
          }
        }
      });
    }

    @Override
    public int getItemCount() {
      return mValues.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
      final View mView;
      final ImageView mIconView;
      final TextView mDescriptionView;
      PiramidObject mItem;

      ViewHolder(View view) {
        super(view);
        mView = view;
        // obj_model_item must contain an ImageView obj_icon and a TextView obj_description.
        // Otherwise the casts fail here, or the setters in onBindViewHolder hit null.
        mIconView = (ImageView) view.findViewById(R.id.obj_icon);
        mDescriptionView = (TextView) view.findViewById(R.id.obj_description);
      }
    }
  }
}
