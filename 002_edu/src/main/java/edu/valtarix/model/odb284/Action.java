package edu.valtarix.model.odb284;

public interface Action{
    /**<p/>process the rule. 
     * <p/>*/
    public void apply(MatchContext match);
}
