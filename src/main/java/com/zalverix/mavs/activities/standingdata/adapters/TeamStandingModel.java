package com.zalverix.mavs.activities.standingdata.adapters;

import com.google.common.collect.ComparisonChain;

/**
 * The type Team standing model.
 */
public class TeamStandingModel implements Comparable<TeamStandingModel> {

    private String tid, tn, tc, ta, I10, hr, ar, cr, dr;

    /**
     * Boxed types are null until set, and compareTo unboxes several of them without checks.
     */
    private Integer w, l, see, leaguePosition, positionIndex, cli, clid, clic, elim, globalPositionIndex;

    private Double gb, gbd;
    private Double pct;

    /**
     * str is reachable through two accessor pairs, getStr/setStr and getItemType/setItemType, so a
     * write through either is seen by both.
     */
    private String str;

    /**
     * Gets str.
     *
     * @return the str
     */
    public String getStr() {
        return str;
    }

    /**
     * Sets str.
     *
     * @param str the str
     */
    public void setStr(String str) {
        this.str = str;
    }


    /**
     * Gets league position.
     *
     * @return the league position
     */
    public Integer getLeaguePosition() {
        return leaguePosition;
    }

    /**
     * Sets league position.
     *
     * @param leaguePosition the league position
     */
    public void setLeaguePosition(Integer leaguePosition) {
        this.leaguePosition = leaguePosition;
    }

    /**
     * Gets position index.
     *
     * @return the position index
     */
    public Integer getPositionIndex() {
        return positionIndex;
    }

    /**
     * Sets position index.
     *
     * @param positionIndex the position index
     */
    public void setPositionIndex(Integer positionIndex) {
        this.positionIndex = positionIndex;
    }

    /**
     * Gets team id.
     *
     * @return the team id
     */
    public String getTid() {
        return tid;
    }

    /**
     * Sets team id.
     *
     * @param tid the team id
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Gets seed.
     *
     * @return the seed
     */
    public Integer getSee() {
        return see;
    }

    /**
     * Gets global position index.
     *
     * @return the global position index
     */
    public Integer getGlobalPositionIndex() {
        return globalPositionIndex;
    }

    /**
     * Sets global position index.
     *
     * @param globalPositionIndex the global position index
     */
    public void setGlobalPositionIndex(Integer globalPositionIndex) {
        this.globalPositionIndex = globalPositionIndex;
    }

    /**
     * Sets seed.
     *
     * @param see the seed
     */
    public void setSee(Integer see) {
        this.see = see;
    }

    /**
     * Gets clinch index.
     *
     * @return the clinch index
     */
    public Integer getCli() {
        return cli;
    }

    /**
     * Sets clinch index.
     *
     * @param cli the clinch index
     */
    public void setCli(Integer cli) {
        this.cli = cli;
    }

    /**
     * Gets clinch division.
     *
     * @return the clinch division
     */
    public Integer getClid() {
        return clid;
    }

    /**
     * Sets clinch division.
     *
     * @param clid the clinch division
     */
    public void setClid(Integer clid) {
        this.clid = clid;
    }

    /**
     * Gets clinch conference.
     *
     * @return the clinch conference
     */
    public Integer getClic() {
        return clic;
    }

    /**
     * Sets clinch conference.
     *
     * @param clic the clinch conference
     */
    public void setClic(Integer clic) {
        this.clic = clic;
    }

    /**
     * Gets elimination.
     *
     * @return the elimination
     */
    public Integer getElim() {
        return elim;
    }

    /**
     * Sets elimination.
     *
     * @param elim the elimination
     */
    public void setElim(Integer elim) {
        this.elim = elim;
    }

    /**
     * Gets win percentage.
     *
     * @return the win percentage
     */
    public Double getPct() {
        return pct;
    }

    /**
     * Sets win percentage.
     *
     * @param pct the win percentage
     */
    public void setPct(Double pct) {
        this.pct = pct;
    }

    /**
     * Gets item type.
     *
     * @return the item type
     */
    public String getItemType() {
        return str;
    }

    /**
     * Sets item type.
     *
     * @param str the str
     */
    public void setItemType(String str) {
        this.str = str;
    }

    /**
     * Gets last ten.
     *
     * @return the last ten
     */
    public String getI10() {
        return I10;
    }

    /**
     * Sets last ten.
     *
     * @param lastTen the last ten
     */
    public void setI10(String lastTen) {
        this.I10 = lastTen;
    }

    /**
     * Gets division record.
     *
     * @return the division record
     */
    public String getDr() {
        return dr;
    }

    /**
     * Sets division record.
     *
     * @param dr the division record
     */
    public void setDr(String dr) {
        this.dr = dr;
    }

    /**
     * Gets conference record.
     *
     * @return the conference record
     */
    public String getCr() {
        return cr;
    }

    /**
     * Sets conference record.
     *
     * @param cr the conference record
     */
    public void setCr(String cr) {
        this.cr = cr;
    }

    /**
     * Gets losses.
     *
     * @return the losses
     */
    public Integer getL() {
        return l;
    }

    /**
     * Sets losses.
     *
     * @param l the losses
     */
    public void setL(Integer l) {
        this.l = l;
    }

    /**
     * Gets wins.
     *
     * @return the wins
     */
    public Integer getW() {
        return w;
    }

    /**
     * Sets wins.
     *
     * @param w the wins
     */
    public void setW(Integer w) {
        this.w = w;
    }

    /**
     * Gets home record.
     *
     * @return the home record
     */
    public String getHr() {
        return hr;
    }

    /**
     * Sets home record.
     *
     * @param hr the home record
     */
    public void setHr(String hr) {
        this.hr = hr;
    }

    /**
     * Gets away record.
     *
     * @return the away record
     */
    public String getAr() {
        return ar;
    }

    /**
     * Sets away record.
     *
     * @param ar the away record
     */
    public void setAr(String ar) {
        this.ar = ar;
    }

    /**
     * Gets games behind.
     *
     * @return the games behind
     */
    public Double getGb() {
        return gb;
    }

    /**
     * Sets games behind.
     *
     * @param gb the games behind
     */
    public void setGb(Double gb) {
        this.gb = gb;
    }

    /**
     * Gets games behind division.
     *
     * @return the games behind division
     */
    public Double getGbd() {
        return gbd;
    }

    /**
     * Sets games behind division.
     *
     * @param gbd the games behind division
     */
    public void setGbd(Double gbd) {
        this.gbd = gbd;
    }

    /**
     * Gets team abbreviation.
     *
     * @return the team abbreviation
     */
    public String getTa() {
        return ta;
    }

    /**
     * Sets team abbreviation.
     *
     * @param ta the team abbreviation
     */
    public void setTa(String ta) {
        this.ta = ta;
    }

    /**
     * Gets team name.
     *
     * @return the team name
     */
    public String getTn() {
        return tn;
    }

    /**
     * Sets team name.
     *
     * @param tn the team name
     */
    public void setTn(String tn) {
        this.tn = tn;
    }

    /**
     * Gets team city.
     *
     * @return the team city
     */
    public String getTc() {
        return tc;
    }

    /**
     * Sets team city.
     *
     * @param tc the team city
     */
    public void setTc(String tc) {
        this.tc = tc;
    }

    /**
     * Is tap type league boolean.
     *
     * @return the boolean
     */
    public boolean isTapTypeLeague() {
        return isTapTypeLeague;
    }

    /**
     * Sets tap type league.
     *
     * @param tapTypeLeague the is tap type league
     */
    public void setTapTypeLeague(boolean tapTypeLeague) {
        isTapTypeLeague = tapTypeLeague;
    }

    /**
     * Package-private and false by default. compareTo reads it only from the argument, so which
     * ordering applies depends on the object passed in, not on this one.
     */
    boolean isTapTypeLeague;

    /**
     * Returns negative when this team sorts first. Sorted lists are in ranking order, best team
     * first.
     */
    @Override
    public int compareTo(TeamStandingModel teamModel) {
        // League ordering: wins descending, then win percentage descending, then games behind
        // ascending. getW, getPct and getGb must be non-null on both objects, or unboxing and
        // compareTo throw NullPointerException.
        if (teamModel.isTapTypeLeague) {
            // Arguments are swapped to get descending order. With this at 50 wins and the other at
            // 40, 40.compareTo(50) is negative, so this team goes first.
            int compare = teamModel.getW().compareTo(getW()); // team which have more wins they will be first
            if (compare == 0) {
                // Same swap, so the higher win percentage comes first when wins are tied.
                compare = teamModel.getPct().compareTo(getPct());
                if (compare == 0) {
                    // Games behind ascending. Games behind of 2.0 sorts before 2.5, so any gap,
                    // including half a game, changes the order.
                    return Double.compare(getGb(), teamModel.getGb());
                }
            }
            return compare;
        } else { // Sort by seed
            // Seed ordering: seed ascending (seed 1 before seed 2), then wins descending for equal
            // seeds. ComparisonChain throws NullPointerException if either seed or win count is
            // null.
            return ComparisonChain.start()
                    .compare(this.getSee(), teamModel.getSee())
                    .compare(teamModel.getW(), this.getW()) //reverse order
                    .result();
        }
    }
}
