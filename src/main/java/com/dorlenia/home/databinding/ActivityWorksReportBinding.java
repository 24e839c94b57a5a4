/*
 * Binds activity_works_report, a LinearLayout root with an EditText, two RecyclerViews and two
 * TextViews. inflate builds the layout and passes its root to bind. bind requires all five views
 * by ID before constructing the binding, and a missing one raises a NullPointerException naming
 * it.
 */
package com.dorlenia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorlenia.home.R;

/**
 * Holds the views of activity_works_report.
 */
public final class ActivityWorksReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final RecyclerView rvPics;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView tvCommitReport;

  @NonNull
  public final TextView tvNotesCount;

  private ActivityWorksReportBinding(@NonNull LinearLayout rootView, @NonNull EditText etNotes, @NonNull RecyclerView rvPics, @NonNull RecyclerView rvReason, @NonNull TextView tvCommitReport, @NonNull TextView tvNotesCount) {
    this.rootView = rootView;
    this.etNotes = etNotes;
    this.rvPics = rvPics;
    this.rvReason = rvReason;
    this.tvCommitReport = tvCommitReport;
    this.tvNotesCount = tvNotesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorksReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorksReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only sets layout params. Attachment goes through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_works_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorksReportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs. Any null lookup breaks out with id still set to
    // that view's ID, so only the first missing view is reported.
    missingId: {
      id = R.id.et_notes;
      EditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.rv_pics;
      RecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.rv_reason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.tv_commit_report;
      TextView tvCommitReport = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitReport == null) {
        break missingId;
      }

      id = R.id.tv_notes_count;
      TextView tvNotesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesCount == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityWorksReportBinding((LinearLayout) rootView, etNotes, rvPics, rvReason, tvCommitReport, tvNotesCount);
    }
    // If, say, rv_reason is absent, the message ends with its package-qualified ID name, and
    // tv_commit_report and tv_notes_count are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
