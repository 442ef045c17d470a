/*
 * RecyclerView adapter that shows one grid cell per PlayerStatsModel, filling a label and a value
 * text from the model. Tapping a cell passes that model's getRankInTeam, getRankInNBA and
 * getGamesPlayed values to the IOnGridItemSelected listener given to the constructor.
 */
package com.zalverix.mavs.activities.playerprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.playerprofile.interfaces.IOnGridItemSelected;
import com.zalverix.mavs.activities.playerprofile.models.PlayerStatsModel;

import java.util.ArrayList;

public class GridRecyclerAdapter extends RecyclerView.Adapter<GridRecyclerAdapter.GridViewHolder> {

    Context context;
    /**
     * The list passed to the constructor is stored directly, not copied, so changes made to it
     * elsewhere show up here only after the adapter is notified.
     */
    ArrayList<PlayerStatsModel> dataList;
    IOnGridItemSelected iOnGridItemSelected;

    public GridRecyclerAdapter(Context context, ArrayList<PlayerStatsModel> dataList, IOnGridItemSelected iOnGridItemSelected) {
        this.context = context;
        this.dataList = dataList;
        this.iOnGridItemSelected = iOnGridItemSelected;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the cell use the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_grid_player_stats, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        holder.tvLabel.setText(dataList.get(position).getLabel());
        holder.tvPlayerStats.setText(dataList.get(position).getData());

        // A new listener is set on each bind, replacing the one left from the view's earlier use,
        // and it reads the three values from the list when tapped, not at bind time.
        holder.adapterGridStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iOnGridItemSelected.onGridItemSelected(dataList.get(position).getRankInTeam(),
                        dataList.get(position).getRankInNBA(), dataList.get(position).getGamesPlayed());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlayerStats, tvLabel;
        ConstraintLayout adapterGridStats;

        GridViewHolder(View itemView) {
            super(itemView);
            tvPlayerStats = itemView.findViewById(R.id.tvPlayerStats);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            adapterGridStats = itemView.findViewById(R.id.adapterGridStats);
        }
    }
}
