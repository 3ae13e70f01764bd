/*
 * A generic named tree node: a leaf is built with a name and a value, a branch with a name and an
 * array of children kept in order, and toString prefers the name, then the value, then the default
 * object text.
 */
package com.alsalio.android.user.d.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T> {

    public TreeNode(String name, T value){
        this.name = name;
        this.value = value;
    }

    public TreeNode(String name,TreeNode[] childrens){
        this.name = name;
        addChildren(childrens);
    }

    private String name;
    private T value;

    private List<TreeNode> children = new ArrayList<TreeNode>();

    /**
     * Appends each element in array order; a null array adds nothing, but null elements inside a
     * non-null array are kept as children.
     */
    public void addChildren(TreeNode[] childrens){
        if(childrens != null){
            for(TreeNode node : childrens){
                children.add(node);
            }
        }
    }

    public String getName(){
        return name;
    }

    public int getChildCount(){
        return children.size();
    }

    public TreeNode getChild(int index){
        return children.get(index);
    }

    @Override
    public String toString(){
        if(name != null){
            return name.toString();
        }

        if(value != null){
            return value.toString();
        }

        return super.toString();
    }
}
