/*
 * Shows the passengers of an order in a swipeable list and turns row clicks into list edits. The
 * adapter owns a single passenger list. bindItem fills each row from it and tags the delete and
 * add-child views with their passenger, and onClick reads that tag back to find the position.
 * Deleting is handed to the listener, while adding a child inserts a copy right after its adult
 * inside the adapter. Every list change calls the listener's onDataChanged, and the bulk methods
 * notify nothing else.
 */
package com.qualerel.go.project.train.ui.fragment.fill.passenger;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.project.train.utils.TrainTrackUtils;
import com.qualerel.go.project.train.view.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PassengerSwipeAdapter extends SwipeMenuAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private PassengerSwipeAdapter.OnPassengerActionListener listener;
    private List<Passenger12306> passengers;

    public PassengerSwipeAdapter(Context context) {
        this(context, null);
    }

    /**
     * A supplied list is used as is, not copied, so edits made through the adapter also change the
     * caller's list. A null list starts an empty one.
     */
    public PassengerSwipeAdapter(Context context, List<Passenger12306> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        if (list == null) {
            this.passengers = new ArrayList<>();
        } else {
            this.passengers = list;
        }
    }

    /**
     * Tells only the listener; it does not refresh the RecyclerView itself.
     */
    private void notifyDataChanged() {
        if (this.listener != null) {
            this.listener.onDataChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.passengers.size();
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return this.inflater.inflate(R.layout.train_passenger_swipe_item, viewGroup, false);
    }

    /**
     * Wraps the content view given for a row in a holder that caches its child lookups.
     */
    public PassengerSwipeAdapter.PassengerViewHolder createViewHolder(View realContentView, int viewType) {
        return new PassengerViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PassengerViewHolder) holder, position);
    }

    public void bindItem(PassengerSwipeAdapter.PassengerViewHolder holder, int position) {
        Passenger12306 passenger = this.passengers.get(position);
        View deleteView = holder.getView(R.id.delete_rl);
        TextView addChildrenView = (TextView) holder.getView(R.id.addChildren_tv);
        TextView adultNameView = (TextView) holder.getView(R.id.adultName_tv);
        TextView isAdultView = (TextView) holder.getView(R.id.isAdult_tv);
        TextView passportView = (TextView) holder.getView(R.id.passport_tv);
        TextView priceInstructionView = (TextView) holder.getView(R.id.priceInstruction_tv);
        adultNameView.setText(passenger.Lname);
        // Rows are recycled, so each branch sets both the label and the visibility of the
        // add-child view and the price note. For example, a row reused from a child for an adult
        // must show the add-child view again.
        if (passenger.Ltype == 2) {
            isAdultView.setText("儿童");
            addChildrenView.setVisibility(View.GONE);
            // A child row shows no document number. Instead it says the ticket is collected with
            // the named person's document.
            passportView.setText("使用" + passenger.Lname + "证件取票");
            priceInstructionView.setVisibility(View.VISIBLE);
        } else if (passenger.Ltype == 3) {
            isAdultView.setText("学生");
            addChildrenView.setVisibility(View.GONE);
            passportView.setText(passenger.EnCno);
            priceInstructionView.setVisibility(View.GONE);
        } else {
            isAdultView.setText("成人");
            addChildrenView.setVisibility(View.VISIBLE);
            passportView.setText(passenger.EnCno);
            priceInstructionView.setVisibility(View.GONE);
        }
        // The tag carries the row's passenger so that onClick can find it without an adapter
        // position.
        deleteView.setTag(passenger);
        deleteView.setOnClickListener(this);
        addChildrenView.setTag(passenger);
        addChildrenView.setOnClickListener(this);
    }

    public void setActionListener(PassengerSwipeAdapter.OnPassengerActionListener onPassengerActionListener) {
        this.listener = onPassengerActionListener;
    }

    /**
     * Because clearing runs first, the listener is called twice. Passing the adapter's own list
     * from getPassengers empties it before it is appended.
     */
    public void replacePassengers(List<Passenger12306> list) {
        clearPassengers();
        appendPassengers(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int i) {
        return createViewHolder(view, i);
    }

    public void clearPassengers() {
        if (this.passengers != null) {
            this.passengers.clear();
        }
        notifyDataChanged();
    }

    public void appendPassengers(List<Passenger12306> list) {
        if (this.passengers != null) {
            if (list != null) {
                this.passengers.addAll(list);
            }
        } else {
            this.passengers = list;
        }
        notifyDataChanged();
    }

    public List<Passenger12306> getPassengers() {
        return this.passengers;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Passenger12306 passenger = (Passenger12306) view.getTag();
        // indexOf matches the first element equal to the tag and gives -1 if the passenger is no
        // longer in the list.
        int index = this.passengers.indexOf(passenger);
        int id = view.getId();
        if (id == R.id.delete_rl) {
            if (this.listener != null) {
                this.listener.onDeleteClick(index, passenger);
            }
        } else if (id == R.id.addChildren_tv) {
            TrainTrackUtils.trackOrderDetailTjtxet();
            // Five rows is the cap. With 4 passengers a child may still be added, making 5.
            if (getItemCount() >= 5) {
                ToastUtils.showToast("最多只能添加五位乘客");
            } else {
                // A child ticket uses the document of the adult it is added to
                Passenger12306 child = new Passenger12306();
                child.Ltype = 2;
                child.Lname = passenger.Lname;
                child.Cno = passenger.Cno;
                child.EnCno = passenger.EnCno;
                child.Birthday = passenger.Birthday;
                child.Ctype = passenger.Ctype;
                // Inserting at index + 1 keeps the child next to its adult: adding a child to A in
                // [A, B] gives [A, child, B].
                this.passengers.add(index + 1, child);
                notifyDataChanged();
                notifyItemInserted(index + 1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface OnPassengerActionListener {
        void onDataChanged();

        void onDeleteClick(int i, Passenger12306 passenger12306);
    }

    public static class PassengerViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> viewCache = new SparseArray<>();

        public PassengerViewHolder(View view) {
            super(view);
        }

        /**
         * Looks each id up once per row and reuses the result. The cast is unchecked, so asking
         * for the wrong view type fails at the caller's assignment.
         */
        public <V extends View> V getView(int id) {
            View view = this.viewCache.get(id);
            if (view == null) {
                view = this.itemView.findViewById(id);
                this.viewCache.put(id, view);
            }
            return (V) view;
        }
    }
}
