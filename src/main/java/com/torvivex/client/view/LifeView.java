package com.torvivex.client.view;

// The page of the life tab.
public class LifeView extends BaseView {
}
