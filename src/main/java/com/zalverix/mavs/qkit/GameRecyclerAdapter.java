/*
 * RecyclerView adapter showing one row per GameResponse with its title; a tap forwards that game
 * to the GameClickedListener given at construction, and setGames swaps the whole list and redraws
 * every row.
 */
package com.zalverix.mavs.qkit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.R;

import java.util.ArrayList;
import java.util.List;

import live.stream.theq.theqkit.data.sdk.GameResponse;

/**
 * The trivia games list: one row per game with its title; tapping a row hands the game to the listener.
 */
public class GameRecyclerAdapter extends RecyclerView.Adapter<GameRecyclerAdapter.GameViewHolder> {

    public interface GameClickedListener {
        void onGameClicked(GameResponse gameResponse);
    }

    private final Context context;
    private final GameClickedListener listener;
    /**
     * Starts empty so getItemCount returns 0 before setGames; setGames must not get null, since
     * getItemCount would then throw.
     */
    private List<GameResponse> games = new ArrayList<>();

    public GameRecyclerAdapter(Context context, GameClickedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setGames(List<GameResponse> games) {
        // Keeps the caller's list itself, so later edits to it appear only after another notify
        // call.
        this.games = games;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.qkit_row_game, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        GameResponse game = games.get(position);
        holder.gameTitle.setText(game.getTitle());
        // A new click listener is set on every bind, so a recycled row reports the game now at its
        // position, not the one it showed before.
        holder.itemView.setOnClickListener(view -> listener.onGameClicked(game));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    static class GameViewHolder extends RecyclerView.ViewHolder {
        final TextView gameTitle;

        GameViewHolder(View itemView) {
            super(itemView);
            gameTitle = itemView.findViewById(R.id.gameTitle);
        }
    }
}
