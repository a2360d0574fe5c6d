package com.torvivex.client.view;

// The page of the resource tab.
public class ResView extends BaseView {
}
