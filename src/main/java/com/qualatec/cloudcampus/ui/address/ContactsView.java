/*
 * Shows the calls recorded for the current day. initView inflates the list, binds an adapter to
 * the contacts list and calls loadContacts. loadContacts queries ContactsManager and either fills
 * the list or, on error, switches to the empty view. The adapter is given the same ArrayList that
 * showContacts clears and refills, and notifyDataSetChanged then redraws it. Tapping a row's icon
 * records the person as a new call and dials; tapping the row opens that user's profile.
 */
package com.qualatec.cloudcampus.ui.address;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import logging.core.Logger;

import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.cache.PersonCache;
import com.qualatec.cloudcampus.module.behavior.page.BasePage;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.address.bean.ContactsBean;
import com.qualatec.cloudcampus.ui.address.manager.ContactsManager;
import com.qualatec.cloudcampus.utils.PhoneUtils;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.listview.XListView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ContactsView extends BasePage<AddressHomeActivity> {

    private static final String TAG = ContactsView.class.getSimpleName();

    private XListView listView;

    private ContactsAdapter adapter;
    private ArrayList<ContactsBean> contacts;

    private TextView emptyView;

    public ContactsView(Context context, int index) {
        super(context, index);
    }

    @Override
    public View createView() {
        return View.inflate(owner, R.layout.address_contacts_record, null);
    }

    @Override
    public void initView() {

        // Created before the adapter is given it; showContacts later changes this same list in
        // place.
        contacts = new ArrayList<>();

        listView = (XListView) view.findViewById(R.id.contacts_list);
        emptyView = (TextView) view.findViewById(R.id.contacts_empty_image_view);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);


        adapter = new ContactsAdapter(owner, R.layout.item_contacts_layout, contacts);
        listView.setAdapter(adapter);

        loadContacts();
    }

    public void loadContacts(){

        // The query reports an error both for a failed read and for an empty result, so both end
        // in the empty view. Results arrive on the main thread, where the view calls are made.
        ContactsManager.getInstance().queryContacts().subscribe(new Action1<List<ContactsBean>>() {
            @Override
            public void call(List<ContactsBean> contactsBeans) {
                showContacts(contactsBeans);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showEmptyView();
            }
        });
    }

    protected void showContacts(List<ContactsBean> data){
        // Clearing first replaces the previous rows, instead of appending another copy on each
        // resume reload.
        contacts.clear();
        contacts.addAll(data);
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void showEmptyView(){
        Logger.debug("showEmptyView");
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    protected class ContactsAdapter extends BaseListAdapter<ContactsBean> {


        public ContactsAdapter(Context context, int layoutId, List<ContactsBean> data) {
            super(context, layoutId, data);
        }

        @Override
        protected void convert(AdapterViewHolder viewHolder, final ContactsBean contact) {
            viewHolder.setText(R.id.item_contacts_user_name, contact.userName);
            // time is stored in milliseconds, so dividing by 1000 hands DateUtils seconds; for
            // example, 90,061,000 ms becomes 90,061.
            viewHolder.setText(R.id.item_contacts_call_time, DateUtils.formatTime(contact.time / 1000));
            viewHolder.setOnClickListener(R.id.item_contact_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The person is saved as a new call before the number check, so an entry is
                    // recorded even when phoneNumber is null and nothing is dialed.
                    ContactsManager.getInstance().addContact(PersonCache.getInstance().findPerson(String.valueOf(contact.userId)));
                    Logger.debug("userId : " + contact.userId);
                    if (contact.phoneNumber != null) {
                        // trim strips surrounding whitespace from the stored number before it is
                        // passed to the dialer.
                        PhoneUtils.dialPhone(owner, contact.phoneNumber.trim());
                    }
                }
            });
            viewHolder.setOnClickListener(R.id.item_contact_layout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.openUserProfile(owner, String.valueOf(contact.userId));
                }
            });
        }
    }


}
