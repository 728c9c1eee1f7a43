package app.vnp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.vnp.MyConstants;
import app.vnp.R;
import app.vnp.adapters.ChatAdapter;
import app.vnp.adapters.FollowerAdapter;
import app.vnp.databinding.NewActivityLeaderBinding;
import app.vnp.databinding.NewFragmentChatBinding;
import app.vnp.databinding.NewFragmentFollowersBinding;
import app.vnp.eventBus.FollowerExitEvent;
import app.vnp.eventBus.MessageEvent;
import app.vnp.helper.FirebaseHandler;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.ChatPojo;
import app.vnp.models2.FollowersPojo;
import app.vnp.realmModels.FollowerRealm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The running share of a vehicle's live location: a chat page and a followers page. Extra "check"
 * is true when the screen opens right after the share started (it then shows the followers page, to
 * invite some) and false when it is reopened from the notification or the Tools tile (chat page).
 * The close icon ends the share.
 */
public class LeaderActivity extends AppCompatActivity {

    private NewActivityLeaderBinding binding;
    private NewFragmentChatBinding chatBinding;
    private NewFragmentFollowersBinding followersBinding;
    private SessionManager mSessionManager;
    private final ArrayList<ChatPojo> chatList = new ArrayList<>();
    private final List<FollowerRealm> followerList = new ArrayList<>();
    private ChatAdapter chatAdapter;
    private FollowerAdapter followerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewActivityLeaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mSessionManager = SessionManager.getInstance(this);

        if (mSessionManager.getTraceable().equals("")) {
            // No share is running (it was stopped meanwhile): an old notification tap lands here.
            Toast.makeText(this, getString(R.string.toast_please_select_vehicle), Toast.LENGTH_SHORT).show();
            moveToMainActivity();
            return;
        }

        chatBinding = NewFragmentChatBinding.inflate(getLayoutInflater(), binding.viewpagerChat, false);
        followersBinding = NewFragmentFollowersBinding.inflate(getLayoutInflater(), binding.viewpagerChat, false);

        chatAdapter = new ChatAdapter(this, chatList);
        chatBinding.listChatss.setLayoutManager(new LinearLayoutManager(this));
        chatBinding.listChatss.setAdapter(chatAdapter);
        chatBinding.textUserTypingStatus.setText(getString(R.string.sharing) + mSessionManager.getSharedVehicleName() + getString(R.string._s_location));
        chatBinding.imgSendChat.setOnClickListener(v -> sendMessage());

        followerAdapter = new FollowerAdapter(this, followerList);
        followersBinding.listUserChat.setLayoutManager(new LinearLayoutManager(this));
        followersBinding.listUserChat.setAdapter(followerAdapter);
        followersBinding.btnAddFollower.setOnClickListener(v -> inviteFollower());

        binding.viewpagerChat.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = position == 0 ? chatBinding.getRoot() : followersBinding.getRoot();
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.viewpagerChat.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }
        });
        binding.textChat.setOnClickListener(v -> binding.viewpagerChat.setCurrentItem(0));
        binding.textFollowers.setOnClickListener(v -> binding.viewpagerChat.setCurrentItem(1));
        binding.layoutCloseShareActivity.setOnClickListener(v -> confirmStopSharing());

        int page = getIntent().getBooleanExtra("check", false) ? 1 : 0;
        binding.viewpagerChat.setCurrentItem(page);
        highlightTab(page);
        refreshChat();
        refreshFollowers();
    }

    private void highlightTab(int position) {
        TextView selected = position == 0 ? binding.textChat : binding.textFollowers;
        TextView other = position == 0 ? binding.textFollowers : binding.textChat;
        selected.setBackgroundResource(R.drawable.bg_rounded_default_gradient);
        selected.setTextColor(getResources().getColor(R.color.primary_color));
        other.setBackgroundColor(Color.TRANSPARENT);
        other.setTextColor(getResources().getColor(R.color.secondary_color));
    }

    private void sendMessage() {
        String text = chatBinding.editTextChat.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        FirebaseHandler.getInstance(this).sendMessage(text);
        chatBinding.editTextChat.setText("");
    }

    /**
     * Followers join with the share code: the leader hands it on through the share sheet.
     */
    private void inviteFollower() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharing) + mSessionManager.getSharedVehicleName()
                + getString(R.string._s_location) + ": " + FirebaseHandler.getInstance(this).getShareCode());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.choose_app_intent_text_please_choose_app)));
    }

    private void refreshChat() {
        chatList.clear();
        chatList.addAll(RealmManager.getChatMessages());
        chatAdapter.notifyDataSetChanged();
        if (!chatList.isEmpty()) {
            chatBinding.listChatss.scrollToPosition(chatList.size() - 1);
        }
    }

    private void refreshFollowers() {
        followerList.clear();
        followerList.addAll(RealmManager.getInstance().getFollowersList());
        followerAdapter.notifyDataSetChanged();
    }

    private void confirmStopSharing() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(R.string.close)
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), (dialog, which) -> {
                    dialog.dismiss();
                    FirebaseHandler.getInstance(this).stopSharing();
                })
                .setNegativeButton(getString(R.string.alert_btn_no), (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getEvent() == MyConstants.CHAT_EXIT_EVENT) {
            moveToMainActivity();
        } else {
            refreshChat();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowersPojo event) {
        refreshFollowers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowerExitEvent event) {
        refreshFollowers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mSessionManager.getTraceable().equals("")) {
            // The share ended while this screen was in the background.
            moveToMainActivity();
            return;
        }
        refreshChat();
        refreshFollowers();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void moveToMainActivity() {
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fragmentFlag", "tools");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The share keeps running; the notification and the Tools tile bring this screen back.
        moveToMainActivity();
    }
}
