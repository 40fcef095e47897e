/*
 * Lists the institution group names from PersonCache as the address book's first tab. initView
 * inflates the shared list layout and adds a bind-phone header when the account has no mobile
 * phone. It then loads the cached names at once, asks ConfigUpdater to refresh the address book,
 * and reloads the names when that succeeds. showInstitutions refills the same list the adapter was
 * given, and tapping a name opens the address list for that group.
 */
package com.qualatec.cloudcampus.ui.address;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import logging.core.Logger;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.PersonCache;
import com.qualatec.cloudcampus.account.config.ConfigUpdateListener;
import com.qualatec.cloudcampus.account.config.ConfigUpdater;
import com.qualatec.cloudcampus.module.behavior.page.BasePage;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.listview.XListView;
import com.qualatec.thrift.cloudcampus.UpdateType;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class InstitutionView extends BasePage<AddressHomeActivity> {

    private static final String TAG = InstitutionView.class.getSimpleName();

    private XListView listView;

    private InstitutionAdapter adapter;
    private List<String> institutions;

    private TextView emptyView;

    public InstitutionView(Context context, int index) {
        super(context, index);
    }

    @Override
    public View createView() {
        return View.inflate(owner, R.layout.address_contacts_record, null);
    }

    @Override
    public void initView() {

        institutions = new ArrayList<>();

        listView = (XListView) view.findViewById(R.id.contacts_list);
        emptyView = (TextView) view.findViewById(R.id.contacts_empty_image_view);
        // The layout is shared with ContactsView, so this page sets its own empty-state text here.
        emptyView.setText(context.getString(R.string.no_contacts));
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);

        adapter = new InstitutionAdapter(owner, R.layout.item_address_book_institution, institutions);
        // Only accounts without a mobile phone get the header, and tapping it opens phone binding.
        if (!AccountManager.getInstance().hasMobilePhone()) {
            View header = View.inflate(owner, R.layout.unbind_phone_bar, null);
            listView.addHeaderView(header);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openBindingPhone(owner, true, false, null);
                }
            });
        }
        listView.setAdapter(adapter);

        // Shows whatever the cache already holds, so the list is filled before the refresh below
        // reports back.
        loadInstitutions();


        // On success the names are read again. onFailure does nothing, so the names already shown
        // stay in place.
        ConfigUpdater.getInstance().refresh(UpdateType.UpdateAddressBook, new ConfigUpdateListener() {
            @Override
            public void onSuccess() {
                loadInstitutions();
            }

            @Override
            public void onFailure() {
            }
        });

    }

    public void loadInstitutions(){

        // Any error from the cache ends in the empty view. An empty list still shows the list with
        // no rows, because showInstitutions has no size check.
        PersonCache.getInstance().observeGroupNames().subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> strings) {
                showInstitutions(strings);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showEmptyView();
            }
        });
    }

    private void showInstitutions(List<String> data){
        // The empty view is hidden first, since a successful refresh may follow an earlier error.
        emptyView.setVisibility(View.GONE);
        institutions.clear();
        institutions.addAll(data);
        listView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }


    private void showEmptyView(){
        Logger.debug("showEmptyView");
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    protected class InstitutionAdapter extends BaseListAdapter<String> {

        public InstitutionAdapter(Context context, int layoutId, List<String> data) {
            super(context, layoutId, data);
        }

        @Override
        protected void convert(AdapterViewHolder viewHolder, final String institution) {
            viewHolder.setText(R.id.item_institution_name, institution);
            viewHolder.setOnClickListener(R.id.item_institution_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group name itself is passed on, so it acts as the key for the next
                    // screen.
                    ActivityNavigator.openAddressList(owner, institution);
                }
            });
        }
    }


}
