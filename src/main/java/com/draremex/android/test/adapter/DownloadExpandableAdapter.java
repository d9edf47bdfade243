/*
 * Shows cached downloads as expandable groups whose children are DownloadInfo records, and tracks
 * a checkbox selection over them. A group checkbox sets every child of that group at once, and a
 * child checkbox toggles one child and marks its group selected. Recounting, select-all,
 * deselect-all and delete-selected each walk the groups on a new background thread. They then post
 * to the handler, which reports selectedCount and selectedSize to the OnClearVideoListener and
 * redraws the list. Deleting marks the chosen children DELETE, removes them through the
 * DownloadManager and asks the listener to requery.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.domain.DownloadStatus;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.DownloadGroup;
import com.draremex.android.test.transaction.listener.OnClearVideoListener;
import com.draremex.android.test.view.ItemCacheVideoChild;
import com.draremex.android.test.view.ItemCacheVideoGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线缓存Adapter
 */
public class DownloadExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final DownloadManager downloadManager;
    private OnClearVideoListener clearListener;
    /**
     * Number and summed getSize of selected children inside selected groups; each background walk
     * rebuilds them and the handler reads them.
     */
    private int selectedCount;
    private long selectedSize;
    /**
     * Message codes the handler switches on; any other code, such as the 0 sent by
     * refreshSelection, only triggers the listener report and the redraw.
     */
    private final int msgNotifyChanged = 100;
    private final int msgRequery = 101;
    
	public DownloadExpandableAdapter(Context context) {
		super();
		this.context = context;
        inflater = LayoutInflater.from(context);
        downloadManager = DownloadService.getDownloadManager(context);
	}

	public void setClearVideoListener(OnClearVideoListener l) {
        this.clearListener = l;
    }
	
	/**
	 * 父列表集合
	 */
	private List<DownloadGroup> groups = new ArrayList<DownloadGroup>();

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getDatas().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getDatas().get(childPosition);
	}

	/**
	 * Group ids come from getParentId and child ids from each DownloadInfo's getId; hasStableIds
	 * is false, so the list is told these ids may change between data updates.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groups.get(groupPosition).getParentId();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getDatas().get(childPosition).getId();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final DownloadGroup group = groups.get(groupPosition);

		ItemCacheVideoGroup tempView;

		// Recycled rows are cast to ItemCacheVideoGroup, so convertView must come from this
		// adapter's own group views.
		if (convertView == null) {
			tempView = new ItemCacheVideoGroup(context);
		} else {
			tempView = (ItemCacheVideoGroup) convertView;
		}
		
		// The listener is rebound on every bind because a recycled row may now show a different
		// group.
		tempView.cb_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Children are set from the old group flag before it is flipped: a selected group
                // clears all its children and becomes unselected, and an unselected one selects
                // them all and becomes selected.
                if (groups.get(groupPosition).isSelected()) {
                    selectGroup(groupPosition, false);
                } else {
                    selectGroup(groupPosition, true);
                }
                
                groups.get(groupPosition).setSelected(!groups.get(groupPosition).isSelected());
                // The recount runs on a worker thread, so the immediate redraw shows the new
                // checkbox states while the totals arrive later through the handler.
                refreshSelection(groupPosition);
                notifyDataSetChanged();
            }
        });

		tempView.setData(group);

		if (isExpanded) {
			tempView.setArrow(R.drawable.arrow_up);
		} else {
			tempView.setArrow(R.drawable.arrow_down);
		}

		return tempView;
	}
	
	   private void setGroupEditMode(int groupPosition, boolean isEdit) {
	        for (int i = 0; i < groups.get(groupPosition).getDatas().size(); i++) {
	            groups.get(groupPosition).getDatas().get(i).setEditModel(isEdit);
	            if (!isEdit) {
	                groups.get(groupPosition).getDatas().get(i).setSelected(false);
	            }
	        }
	    }
	
	   /**
	    * Applies one selected state to every child of the group; the group flag itself is left to
	    * the caller.
	    */
	   private void selectGroup(int groupPosition, boolean isSelect) {
	        for (int i = 0; i < groups.get(groupPosition).getDatas().size(); i++) {
	            groups.get(groupPosition).getDatas().get(i).setSelected(isSelect);
	        }
	    }
	   
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final DownloadInfo info = groups.get(groupPosition).getDatas().get(childPosition);
		ItemCacheVideoChild tempView;

        if (convertView == null) {
            tempView = new ItemCacheVideoChild(context);

        } else {
            tempView = (ItemCacheVideoChild) convertView;

        }
        
        final ItemCacheVideoChild view = tempView;
        
        tempView.cb_select.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The group is marked selected so that refreshSelection counts its children; if
                // the total then comes to zero, refreshSelection clears this group's flag again.
                groups.get(groupPosition).setSelected(true);
                groups.get(groupPosition).getDatas().get(childPosition).setSelected(!groups.get(groupPosition).getDatas().get(childPosition).isSelected());
                refreshSelection(groupPosition);
            }
        });
		view.hiddenHistoryView();
		view.initStatus();
		view.setDownloadData(info);
		return tempView;
	}
	
    /**
     * Counters are zeroed on the calling thread, then the worker adds only children that are
     * selected inside selected groups. For example, two selected children of sizes 100 and 250
     * give a count of 2 and a size of 350.
     */
    private void refreshSelection(final int groupPosition) {
        final List<DownloadGroup> groups = this.groups;
        selectedCount = 0;
        selectedSize = 0;
        new Thread() {
            public void run() {
                super.run();
                for (int j = 0; j < groups.size(); j++) {
                    if (groups.get(j).isSelected()) {
                        for (int k = 0; k < groups.get(j).getDatas().size(); k++) {
                            if (groups.get(j).getDatas().get(k).isSelected()) {
                                selectedCount++;
                                selectedSize += groups.get(j).getDatas().get(k).getSize();
                            }
                        }
                    }
                }

                if (selectedCount == 0) {
                    groups.get(groupPosition).setSelected(false);
                }
                // A message with what 0 takes the default branch, so the handler only reports the
                // counts and redraws.
                handler.obtainMessage().sendToTarget();
            };
        }.start();
    }

	/**
	 * 判断是否可以选中
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	public void setGroups(List<DownloadGroup> groups) {
		// Copies only the outer list; the DownloadGroup objects and their children are shared with
		// the caller, and selection flags are written into them.
		this.groups = new ArrayList<DownloadGroup>(groups);
		notifyDataSetChanged();
	}
	
   /**
    * Clears the flags of selected groups and of their selected children; children of unselected
    * groups are not touched, and the totals stay zero.
    */
   public void deselectAll() {
        final List<DownloadGroup> groups = this.groups;
        selectedCount = 0;
        selectedSize = 0;
        new Thread() {
            public void run() {
                super.run();

                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).isSelected()) {
                        groups.get(i).setSelected(false);
                        for (int j = 0; j < groups.get(i).getDatas().size(); j++) {
                            if (groups.get(i).getDatas().get(j).isSelected()) {
                                groups.get(i).getDatas().get(j).setSelected(false);
                            }
                        }
                    }
                }
                handler.obtainMessage(msgNotifyChanged).sendToTarget();
            };
        }.start();
    }
    
    /**
     * Marks every group and child selected and totals all children. For example, groups with 3 and
     * 2 children give a count of 5 and the sum of those five sizes.
     */
    public void selectAll() {
        final List<DownloadGroup> groups = this.groups;
        selectedCount = 0;
        selectedSize = 0;
        new Thread() {
            public void run() {
                super.run();

                for (int i = 0; i < groups.size(); i++) {
                    groups.get(i).setSelected(true);
                        for (int j = 0; j < groups.get(i).getDatas().size(); j++) {
                            selectedCount++;
                            selectedSize += groups.get(i).getDatas().get(j).getSize();

                            groups.get(i).getDatas().get(j).setSelected(true);
                        }
                }
                handler.obtainMessage(msgNotifyChanged).sendToTarget();
            };
        }.start();
    }
    
    /**
     * Collects the selected children of selected groups and marks each one DELETE before the whole
     * batch goes to removeAll; the totals are left at zero.
     */
    public void deleteSelected() {
        final List<DownloadGroup> groups = this.groups;
        selectedCount = 0;
        selectedSize = 0;
        new Thread() {
            public void run() {
                super.run();
                List<DownloadInfo> deletes = new ArrayList<DownloadInfo>();
                for (int j = 0; j < groups.size(); j++) {
                    if (groups.get(j).isSelected()) {
                        for (int k = 0; k < groups.get(j).getDatas().size(); k++) {
                            if (groups.get(j).getDatas().get(k).isSelected()) {
                                groups.get(j).getDatas().get(k).setStatus(DownloadStatus.DELETE);
                                deletes.add(groups.get(j).getDatas().get(k));
                            }
                        }
                    }
                }
                
                // If anything was removed, the listener is asked to requery its data; if nothing
                // was, the list is only redrawn.
                if (deletes.size() > 0) {
                    downloadManager.removeAll(deletes);
                    handler.obtainMessage(msgRequery).sendToTarget();
                } else {
                    handler.obtainMessage(msgNotifyChanged).sendToTarget();
                }
            };
        }.start();
    }
    
	/**
	 * Built with the no-argument constructor, so it handles messages on the looper of the thread
	 * that created the adapter; posting here carries worker-thread results back before the
	 * listener or the views are touched.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case msgNotifyChanged:
				notifyDataSetChanged();
                break;
            case msgRequery:
                if (clearListener != null) {
                    clearListener.onRequery();
                }
                break;
            default:
                break;
            }
			// Every message, whatever its code, ends with the listener receiving the current
			// totals and with a redraw.
			if (clearListener != null) {
                clearListener.onChanged(selectedCount, selectedSize);
            }
			notifyDataSetChanged();
		};
	};
}
