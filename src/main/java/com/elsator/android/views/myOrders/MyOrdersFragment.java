/*
 * Shows the user's orders in a paged list with pull-to-refresh, retry, a scroll-to-top button and
 * analytics events. onViewCreated gets the view model through ViewModelFactory and requests page
 * 1. It then wires the toolbar, the adapter, the error-state retry, the scroll-back button, the
 * scroll listener and swipe refresh. Results return through the MyOrdersModule.Listener callbacks.
 * These hide the progress bar, append orders to both the orders field and the adapter, or show an
 * error panel only while the adapter is empty. The adapter's item callback carries control
 * signals: sentinel positions toggle the scroll-back button, a sentinel data value asks for
 * another page, and an Order opens its detail screen.
 */
package com.elsator.android.views.myOrders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsator.android.R;
import com.elsator.android.data.model.MyOrdersApiResponse;
import com.elsator.android.data.model.Order;
import com.elsator.android.manager.EventsManager;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseRecyclerViewFragment;
import com.elsator.android.views.base.ViewModelFactory;
import com.elsator.android.views.commonAdapter.OrderItemsAdapter;
import com.elsator.android.views.widgets.UIComponentErrorStates;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

public final class MyOrdersFragment extends BaseRecyclerViewFragment implements MyOrdersModule.Listener {

    /**
     * Exposed to other classes through Companion.getTAG.
     */
    private static final String TAG = MyOrdersFragment.class.getSimpleName();
    private OrderItemsAdapter adapter;
    /**
     * Holds every order received since the last refresh: each success appends to it and swipe
     * refresh clears it. The adapter is built on a different list, so this list and the adapter's
     * rows stay in step only because the success callback updates both.
     */
    private ArrayList<Order> orders = new ArrayList<>();
    private MyOrdersViewModel viewModel;
    private int currentPosition;

    public final ArrayList<Order> getOrders() {
        return orders;
    }

    public final void setOrders(ArrayList<Order> orders) {
        // Replaces the list reference; later successes append to whatever list is set here, and
        // swipe refresh clears that list.
        this.orders = orders;
    }

    public final MyOrdersViewModel getViewModel() {
        return viewModel;
    }

    public final void setViewModel(MyOrdersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final OrderItemsAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(OrderItemsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return getLayoutInflater().inflate(R.layout.fragment_my_orders, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent every time the view is created, including when the fragment returns from the back
        // stack and rebuilds its view.
        EventsManager.INSTANCE
                .setEventName("my_courses_screen_viewed")
                .send();
        // Scoping to the fragment as ViewModelStoreOwner returns the same view model for a
        // recreated view while the fragment lives.
        this.viewModel = new ViewModelProvider(this, new ViewModelFactory(this)).get(MyOrdersViewModel.class);
        if (viewModel != null) {
            // Pages start at 1. Retry and refresh also request page 1, and later pages come only
            // from the adapter's load-more callback.
            this.viewModel.fetchMyOrders(1);
        }
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.my_orders));
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventsManager.INSTANCE
                            .setEventName("my_orders_back_clicked")
                            .send();
                    // Pops the top entry of the fragment manager's back stack. With no manager,
                    // the click only logs the event.
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }
            });
        }
        // Creates the adapter and attaches it to rcvAll; until this runs, adapter is null and the
        // callbacks skip adapter updates.
        setVideoItemAdapter();
        UIComponentErrorStates errorStates = getView().findViewById(R.id.states);
        if (errorStates != null) {
            errorStates.setListener(new UIComponentErrorStates.Listener() {
                @Override
                public void onButtonClicked(HTTPStatus httpStatus) {
                    // Any non-null status hides the error panel, shows the progress bar and asks
                    // for page 1 again. The orders list and the adapter are left as they are.
                    if (httpStatus != null) {
                        UIComponentErrorStates states = getView().findViewById(R.id.states);
                        if (states != null) {
                            states.setVisibility(View.GONE);
                        }
                        ProgressBar progressBar = getView().findViewById(R.id.progressBar);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        if (viewModel != null) {
                            viewModel.fetchMyOrders(1);
                        }
                    }
                }
            });
        }
        FloatingActionButton scrollBack = getView().findViewById(R.id.scrollBack);
        if (scrollBack != null) {
            scrollBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventsManager.INSTANCE
                            .setEventName("my_orders_back_to_top")
                            .addProperty("last_section_index", Integer.valueOf(getLastVisiblePosition()))
                            .send();
                    RecyclerView rcvAll = getView().findViewById(R.id.rcvAll);
                    if (rcvAll != null) {
                        rcvAll.smoothScrollToPosition(0);
                    }
                    AppBarLayout appBarLayout = (AppBarLayout) getView().findViewById(R.id.appBar);
                    if (appBarLayout != null) {
                        // The app bar is expanded and the button hidden at once, so the screen is
                        // back in its top state without waiting for the smooth scroll to end.
                        appBarLayout.setExpanded(true);
                    }
                    FloatingActionButton scrollBack = (FloatingActionButton) getView().findViewById(R.id.scrollBack);
                    if (scrollBack != null) {
                        scrollBack.hide();
                    }
                }
            });
        }
        // Attaches the base class's scroll listener to the same RecyclerView.
        setScrollListener((RecyclerView) getView().findViewById(R.id.rcvAll));
        SwipeRefreshLayout swipeToRefresh = getView().findViewById(R.id.swipeToRefresh);
        if (swipeToRefresh != null) {
            // Refresh starts again from page 1. Both the orders field and the adapter are emptied
            // before the fetch, so the new results replace the list instead of extending it. The
            // swipe spinner stops at once and the progress bar shows the load instead.
            swipeToRefresh.setOnRefreshListener(() -> {
                if (orders != null) {
                    orders.clear();
                }
                SwipeRefreshLayout layout = getView().findViewById(R.id.swipeToRefresh);
                if (layout != null) {
                    layout.setRefreshing(false);
                }
                ProgressBar progressBar = getView().findViewById(R.id.progressBar);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (adapter != null) {
                    adapter.clearData();
                }
                if (viewModel != null) {
                    viewModel.fetchMyOrders(1);
                }
                EventsManager.INSTANCE
                        .setEventName("MY_ORDERS_REFRESHED")
                        .send();
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // Runs when the fragment itself is destroyed, not when only its view goes away, so the
            // view model's resources live as long as the fragment.
            viewModel.destroy();
        }
    }

    @Override
    public void onMyOrdersAPISuccess(@NonNull MyOrdersApiResponse response) {
        // A result can arrive after the view is gone. Returning early avoids touching missing
        // views, and such a result is neither stored nor logged.
        if (getView() == null) {
            return;
        }
        ProgressBar progressBar = getView().findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The same states view is used as a FrameLayout for visibility and, below, as
        // UIComponentErrorStates for its content.
        FrameLayout errorStates = getView().findViewById(R.id.states);
        if (errorStates != null) {
            errorStates.setVisibility(View.GONE);
        }
        // An empty or null page shows the no-courses panel only if the adapter holds no rows. For
        // example, an empty page 3 after two full pages leaves the existing rows on screen. With a
        // null adapter, no panel is shown.
        if (response.getOrders() == null || response.getOrders().isEmpty()) {
            if (adapter != null && adapter.getItemCount() == 0) {
                errorStates = getView().findViewById(R.id.states);
                if (errorStates != null) {
                    errorStates.setVisibility(View.VISIBLE);
                }
                UIComponentErrorStates uiComponentErrorStates = getView().findViewById(R.id.states);
                if (uiComponentErrorStates != null) {
                    uiComponentErrorStates.setData("", getString(R.string.no_courses), "", HTTPStatus.NO_CONTENT);
                }
            }
        } else {
            // The page goes into the orders field and into the adapter, and the adapter also
            // receives hasMore.
            orders.addAll(response.getOrders());
            if (adapter != null) {
                adapter.addData(response.getOrders(), response.getHasMore());
            }
        }
        // Logged as success for every result that reaches a live view, including an empty page.
        EventsManager.INSTANCE
                .setEventName("my_order_items_api_loaded")
                .addProperty("status", "success")
                .send();
    }

    @Override
    public void onMyOrdersAPIFailure(int code, @NonNull String message) {
        if (getView() == null) {
            return;
        }
        ProgressBar progressBar = getView().findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The error panel appears only when there is nothing to show, meaning the adapter is null
        // or empty. If page 2 fails while page 1's rows are visible, only the progress bar is
        // hidden and the rows stay.
        if (adapter == null || adapter != null && adapter.getItemCount() == 0) {
            FrameLayout errorStates = getView().findViewById(R.id.states);
            if (errorStates != null) {
                errorStates.setVisibility(View.VISIBLE);
            }
            // Offline gets its own title, text and retry label. Any other code shows the server
            // message with NO_CONTENT as the status. The retry handler accepts any non-null
            // status, so both cases fetch page 1 again.
            if (code == HTTPStatus.CONNECTION_OFF.getCode()) {
                UIComponentErrorStates uiComponentErrorStates = getView().findViewById(R.id.states);
                if (uiComponentErrorStates != null) {
                    uiComponentErrorStates.setData(getString(R.string.no_network),
                            getString(R.string.connection_off),
                            getString(R.string.retry),
                            HTTPStatus.CONNECTION_OFF);
                }
            } else {
                UIComponentErrorStates uiComponentErrorStates = getView().findViewById(R.id.states);
                if (uiComponentErrorStates != null) {
                    uiComponentErrorStates.setData("",
                            message,
                            getString(R.string.retry),
                            HTTPStatus.NO_CONTENT);
                }
            }
        }
        EventsManager.INSTANCE
                .setEventName("my_order_items_api_loaded")
                .addProperty("status", "failure")
                .send();
    }

    private void setVideoItemAdapter() {
        assert this.getActivity() != null;
        final FragmentActivity activity = this.getActivity();
        // A new empty list seeds the adapter; it is separate from the orders field.
        ArrayList<Order> orders = new ArrayList<>();
        Function3<Object, Integer, OrderItemsAdapter.ViewHolder, kotlin.Unit> listener = new Function3<Object, Integer, OrderItemsAdapter.ViewHolder, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(Object data, Integer position, OrderItemsAdapter.ViewHolder holder) {
                // Unboxes the position and delegates to the int overload, which holds all the
                // branching.
                return invoke(data, position.intValue(), holder);
            }

            public kotlin.Unit invoke(Object data, int position, OrderItemsAdapter.ViewHolder holder) {
                // -1002 and -1003 signal that the scroll-back button should be shown or hidden
                if (position == -1002) {
                    FloatingActionButton scrollBack = getView().findViewById(R.id.scrollBack);
                    if (scrollBack != null) {
                        scrollBack.show();
                    }
                } else if (position == -1003) {
                    FloatingActionButton scrollBack2 = getView().findViewById(R.id.scrollBack);
                    if (scrollBack2 != null) {
                        scrollBack2.hide();
                    }
                } else if (data instanceof Integer && data.equals(Integer.valueOf(-1001))) {
                    // load-more item: position carries the page to fetch
                    if (viewModel != null) {
                        viewModel.fetchMyOrders(position);
                    }
                } else if (data instanceof Order) {
                    // Order data opens the detail screen from the host activity. Data that matches
                    // none of the branches is ignored.
                    OrderDetailActivity.Companion.startActivity(requireActivity(), (Order) data);
                }
                // Function3 requires a Unit result, so every branch returns the Unit singleton.
                return kotlin.Unit.INSTANCE;
            }
        };
        this.adapter = new OrderItemsAdapter(activity, orders, listener);
        RecyclerView rcvAll = getView().findViewById(R.id.rcvAll);
        if (rcvAll != null) {
            // Vertical and not reversed, so position 0 is at the top; the scroll-back button
            // scrolls to that position.
            rcvAll.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        }
        rcvAll = getView().findViewById(R.id.rcvAll);
        if (rcvAll != null) {
            rcvAll.setAdapter(this.adapter);
        }
    }

    /**
     * Gives static-style access to the tag and a no-argument factory; newInstance sets no
     * arguments on the fragment.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return MyOrdersFragment.TAG;
        }

        public final MyOrdersFragment newInstance() {
            return new MyOrdersFragment();
        }
    }

    public static final Companion Companion = new Companion();
}
