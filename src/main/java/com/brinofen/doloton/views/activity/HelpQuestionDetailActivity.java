/*
 * Read-only screen showing one help question and its answer. startActivity stores the
 * HelpQuestionItem as a Serializable under "param_1". initData reads it back into the two text
 * views bound in setLayout.
 */
package com.brinofen.doloton.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseActivity;
import com.brinofen.doloton.bean.resp.QuestionListResp;

public class HelpQuestionDetailActivity extends BaseActivity {

    private TextView tvQ;
    private TextView tvA;

    public static void startActivity(Context context, QuestionListResp.HelpQuestionItem q) {

        Intent intent = new Intent(context, HelpQuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_1", q);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void setLayout() {

        setContentView(R.layout.activity_qa_detail);

        tvQ = findViewById(R.id.tv_question);
        tvA = findViewById(R.id.tv_answer);
    }

    @Override
    protected void initData() {

        initToolbar("问题详情");

        // A missing extra leaves both text views as the layout defines them instead of failing.
        QuestionListResp.HelpQuestionItem item = (QuestionListResp.HelpQuestionItem) getIntent().getSerializableExtra("param_1");
        if (item != null) {
            tvQ.setText(item.getAsk());
            tvA.setText(item.getAnswer());
        }
    }

    @Override
    protected void addAction() {

    }
}
