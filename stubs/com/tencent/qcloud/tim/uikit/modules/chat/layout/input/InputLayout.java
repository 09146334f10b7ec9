/**
 * Stand-in for the TUIKit UI module of Tencent IM (not served): the chat input, a text field, a face
 * button and a send button. The face button opens a panel of the custom face groups of the TUIKit
 * configuration (TUIKitConfigs.getCustomFaceConfig), each face an image from the app's assets; tapping a
 * face hands it to the chat layout, which sends it.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.face.CustomFace;
import com.tencent.qcloud.tim.uikit.component.face.CustomFaceGroup;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;

import java.io.IOException;
import java.io.InputStream;

public class InputLayout extends LinearLayout {

    /** Told of a tapped face (set by ChatLayout). */
    public interface OnFaceListener {
        void onFace(CustomFaceGroup group, CustomFace face);
    }

    private final EditText inputText;
    private final Button faceButton;
    private final Button sendButton;
    private final LinearLayout facePanel;
    private OnFaceListener faceListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        inputText = new EditText(context);
        row.addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        faceButton = new Button(context);
        faceButton.setText("表情");
        row.addView(faceButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendButton = new Button(context);
        sendButton.setText("发送");
        row.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        facePanel = new LinearLayout(context);
        facePanel.setOrientation(VERTICAL);
        facePanel.setVisibility(GONE);
        addView(facePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        faceButton.setOnClickListener(v -> toggleFaces());
    }

    public EditText getInputText() {
        return inputText;
    }

    public Button getSendButton() {
        return sendButton;
    }

    public Button getFaceButton() {
        return faceButton;
    }

    /** The face panel: one image per face, tagged with the face's name. */
    public LinearLayout getFacePanel() {
        return facePanel;
    }

    public void setOnFaceListener(OnFaceListener listener) {
        this.faceListener = listener;
    }

    private void toggleFaces() {
        if (facePanel.getVisibility() == VISIBLE) {
            facePanel.setVisibility(GONE);
            return;
        }
        facePanel.removeAllViews();
        CustomFaceConfig config = TUIKit.getConfigs().getCustomFaceConfig();
        if (config != null) {
            for (CustomFaceGroup group : config.getFaceGroups()) addGroup(group);
        }
        facePanel.setVisibility(VISIBLE);
    }

    private void addGroup(final CustomFaceGroup group) {
        int columns = Math.max(1, group.getPageColumnCount());
        int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        LinearLayout line = null;
        for (int i = 0; i < group.getFaces().size(); i++) {
            if (i % columns == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(HORIZONTAL);
                facePanel.addView(line);
            }
            final CustomFace face = group.getFaces().get(i);
            ImageView image = new ImageView(getContext());
            image.setTag(face.getFaceName());
            image.setContentDescription(face.getFaceName());
            try (InputStream in = getContext().getAssets().open(face.getAssetPath())) {
                image.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                image.setImageDrawable(null);
            }
            image.setOnClickListener(v -> {
                if (faceListener != null) faceListener.onFace(group, face);
            });
            line.addView(image, new LayoutParams(side, side));
        }
    }
}
